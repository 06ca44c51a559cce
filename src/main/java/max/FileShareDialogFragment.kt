/*
 * Builds an alert dialog that offers photo-and-video or document sharing, with a cancel button.
 */
package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

/**
 * Prompts the user to choose between sending a document or photo and video.
 */
class FileShareDialogFragment : KoinDialogFragment() {

    var actionAdapter: io.sentry.android.core.i? = null
    /**
     * Inflates the layout lazily on first access, without synchronization, and with a null parent
     * because the dialog, not a container, hosts it.
     */
    private val binding: ChooserButtonsBinding by lazy(LazyThreadSafetyMode.NONE) {
        val rootView = layoutInflater.inflate(R.layout.dialog_file_share, null, false)
        ChooserButtonsBinding.bind(rootView)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.dialog_title_file_share)
        builder.setView(binding.root)
        builder.setNegativeButton(getString(R.string.global_Cancel), DismissClickListener())
        val dialog = builder.create()
        // The listeners are attached after create() so each one can receive both this fragment and
        // the built dialog.
        binding.photoAndVideoButton.setOnClickListener(DispatchingClickListener(this, dialog))
        binding.documentButton.setOnClickListener(DocumentClickListener(this, dialog))
        return dialog
    }
}
