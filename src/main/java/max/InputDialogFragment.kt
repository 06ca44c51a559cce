/*
 * Shows a single-field text input dialog built from an inflated custom layout and stores an
 * onResult callback for the entered value. newInstance decodes a flag word into the input type and
 * the empty-input and select-all settings, then fills the fragment's fields. A fragment whose
 * title was never set is dismissed in onCreate. Otherwise onCreateDialog copies the fields into
 * the lazily bound views and wires both buttons. updateButtonState sets the positive button's
 * enabled state and does nothing until those views are bound.
 */
package max

import android.app.Dialog
import androidx.core.widget.addTextChangedListener
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cysadex.cp.DTAC_16383.R

class InputDialogFragment : KoinDialogFragment() {
    /**
     * Inflates custom_dialog without a parent and looks up each required view in turn; the first
     * one missing throws NullPointerException naming its resource. LazyThreadSafetyMode.NONE adds
     * no locking, so the value must be initialised from one thread only.
     */
    val bindingLazy: Lazy<CustomDialogViews> =
        lazy(mode = LazyThreadSafetyMode.NONE) {
            val root = layoutInflater.inflate(R.layout.custom_dialog, null, false)
            // id and innerId always hold the ID last looked up, so each error path below names the
            // view that was not found.
            var id = R.id.customDialogEditText
            val editTextContainer = ViewBindings.findChildViewById<View>(root, id)
            if (editTextContainer != null) {
                var innerId = R.id.editText
                val editText = ViewBindings.findChildViewById<TextInputEditText>(editTextContainer, innerId)
                if (editText != null) {
                    innerId = R.id.textLayout
                    val textLayout = ViewBindings.findChildViewById<TextInputLayout>(editTextContainer, innerId)
                    if (textLayout != null) {
                        val editTextViews = EditTextBinding(editTextContainer as FrameLayout, editText, textLayout)
                        id = R.id.customDialogScroll
                        // The scroll view is only checked for presence; it is not kept in the
                        // binding.
                        if (ViewBindings.findChildViewById<ScrollView>(root, id) != null) {
                            id = R.id.customDialogTitle
                            val titleView = ViewBindings.findChildViewById<View>(root, id)
                            if (titleView != null) {
                                val titleViews = TitleBinding.bind(titleView)
                                id = R.id.negativeButton
                                val negativeButton = ViewBindings.findChildViewById<TextView>(root, id)
                                if (negativeButton != null) {
                                    id = R.id.positiveButton
                                    val positiveButton = ViewBindings.findChildViewById<TextView>(root, id)
                                    if (positiveButton != null) {
                                        return@lazy CustomDialogViews(
                                            root as LinearLayout,
                                            editTextViews,
                                            titleViews,
                                            negativeButton,
                                            positiveButton
                                        )
                                    }
                                }
                            }
                        }
                        // One of the views directly inside the dialog layout is missing
                        val resourceName = root.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                }
                // Reached when editText or textLayout is missing inside the container, so innerId
                // names that inner view.
                val resourceName = editTextContainer.resources.getResourceName(innerId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Reached only when the container itself is missing, so id is still
            // customDialogEditText.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    /**
     * Set only by newInstance; onCreate tests title to detect a fragment created any other way.
     */
    lateinit var title: String
    lateinit var hint: String
    var text: String? = null
    lateinit var editTextLayout: TextInputLayout
    /**
     * Null leaves the EditText's own input type in place.
     */
    var inputType: Int? = null
    var showCancel = true
    var allowEmptyInput = true
    var selectAllOnFocus = false
    var buttonText: String? = null

    /**
     * Invoked with a DialogFragment as receiver and a String argument.
     */
    var onResult: (androidx.fragment.app.DialogFragment.(String) -> Unit)? = null

    companion object {

        @JvmField
        val LOG = Logger2(InputDialogFragment::class.java)

        @JvmStatic
        fun newInstance(
            title: String,
            hint: String,
            initialText: String?,
            buttonText: String?,
            onResult: (androidx.fragment.app.DialogFragment.(String) -> Unit)?,
            flags: Int
        ): InputDialogFragment {
            // 8193 is text with capitalised sentences, 32 the e-mail address variation
            val inputType = if ((flags and 8) != 0) {
                8193
            } else {
                32
            }

            // Bit 0x40 allows blank text; without it, updateButtonState disables the positive
            // button for blank input.
            val allowEmptyInput = (flags and 0x40) != 0

            // The bit is inverted: setting 0x100 turns select-all off. For example, flags 0x48
            // give inputType 8193, allowEmptyInput true and selectAllOnFocus true.
            val selectAllOnFocus = (flags and 0x100) == 0

            val fragment = InputDialogFragment()
            fragment.title = title
            fragment.hint = hint
            fragment.text = initialText
            fragment.inputType = inputType
            fragment.allowEmptyInput = allowEmptyInput
            // This factory always enables the cancel button.
            fragment.showCancel = true
            fragment.selectAllOnFocus = selectAllOnFocus
            fragment.buttonText = buttonText
            fragment.onResult = onResult
            return fragment
        }
    }

    /**
     * Acts only once the dialog views have been inflated. With
     * allowEmptyInput the button stays enabled.
     */
    fun updateButtonState(editableText: String?) {
        if (bindingLazy.isInitialized()) {
            bindingLazy.value.positiveButton.isEnabled = allowEmptyInput || !StringUtils3.isBlank(editableText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated through the no-arg constructor (rotation, process restore), the fragment has
        // no title, hint or callback, so it closes instead of showing a dialog it cannot fill.
        if (!::title.isInitialized) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog is discarded; a plain Dialog built below is returned instead.
        super.onCreateDialog(savedInstanceState)

        val okStr = getString(R.string.global_OK)
        // The first read of bindingLazy.value inflates the views, and from then on
        // updateButtonState takes effect.
        bindingLazy.value.apply {
            titleBinding.titleField.text = title
            positiveButton.text = buttonText ?: okStr
            // Assigned only here, so reading editTextLayout before onCreateDialog throws
            // UninitializedPropertyAccessException.
            editTextLayout = editTextBinding.textLayout
            editTextLayout.hint = hint

            with(editTextLayout.editText) {
                if (this != null) {
                    // Removes any input filters the layout declared.
                    filters = arrayOf()
                    // The labelled receiver reads the fragment's inputType, while the unqualified
                    // inputType is the EditText's own.
                    this@InputDialogFragment.inputType?.let { inputType = it }
                    setText(this@InputDialogFragment.text, TextView.BufferType.EDITABLE)
                    setSelectAllOnFocus(selectAllOnFocus)
                    requestFocus()

                    // Runs after every text change, receiving this fragment and the value 13.
                    addTextChangedListener(
                        afterTextChanged = TextWatcherCallback(this@InputDialogFragment, 13)
                    )
                }
            }
        }
        val rootView = bindingLazy.value.root

        return Dialog(requireContext()).apply {
            // No system title is drawn, because the layout carries its own title view.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(rootView)
            // Asks for the soft keyboard to appear with the dialog, alongside the focus requested
            // on the field.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            setOnShowListener(DialogShowListener(this@InputDialogFragment))
        }.also { dialog ->
            with(bindingLazy.value) {
                val cancelButton = negativeButton
                // The listener receives the fragment, the bindings and the dialog built above.
                positiveButton.setOnClickListener(PositiveButtonClickListener(this@InputDialogFragment, this, dialog))
                // When showCancel is false, the negative button keeps its layout visibility and
                // gets no listener.
                if (showCancel) {
                    cancelButton.isVisible = true
                    cancelButton.text = getString(R.string.global_Cancel)
                    cancelButton.setOnClickListener(
                        DialogClickAction(this@InputDialogFragment, dialog, 1)
                    )
                }
            }
        }
    }
}
