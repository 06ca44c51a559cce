/*
 * Builds a localized file-transfer status line from a direction flag and a status code, filling in
 * the remote URI and a human-readable file size.
 */
package max;

import android.content.Context;
import android.text.format.Formatter;

import com.cysadex.cp.DTAC_16383.R;

public final class FileTransferStrings {
    public static String getFileTransferStatus(Context context, boolean incoming, int status, String remoteUri, long fileSize) {
        // Status 0 picks requested, 2 completed, 3 cancelled, 4 error and 5 rejected; any other
        // value falls back to the generic receiving or sending file string.
        return context.getString(incoming ? status != 0 ? status != 2 ? status != 3 ? status != 4 ? status != 5 ? R.string.ft_receiving_file : R.string.ft_receiving_rejected : R.string.ft_receiving_error : R.string.ft_receiving_cancelled : R.string.ft_receiving_completed : R.string.ft_receiving_requested : status != 0 ? status != 2 ? status != 3 ? status != 4 ? status != 5 ? R.string.ft_sending_file : R.string.ft_sending_rejected : R.string.ft_sending_error : R.string.ft_sending_cancelled : R.string.ft_sending_completed : R.string.ft_sending_requested, remoteUri, Formatter.formatFileSize(context, fileSize));
    }
}
