/*
 * Defers one diagnostic report: when run, it hands the stored code and data to onResultReceived on
 * the writer's diagnostics, so the report can be posted to another thread.
 */
package max;

import androidx.profileinstaller.DeviceProfileWriter;

public final class ProfileRunnable implements Runnable {
    public final DeviceProfileWriter writer;
    public final int code;
    public final Object data;

    public ProfileRunnable(DeviceProfileWriter writer, int code, Object data) {
        this.writer = writer;
        this.code = code;
        this.data = data;
    }

    @Override
    public final void run() {
        Object data = this.data;
        // mDiagnostics is read when the runnable runs, not when it is constructed.
        this.writer.mDiagnostics.onResultReceived(this.code, data);
    }
}
