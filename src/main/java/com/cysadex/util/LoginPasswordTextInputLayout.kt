package com.cysadex.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import com.cysadex.cp.DTAC_16383.R
import max.Logger3
import max.WebViewConfig

/**
 * A version of [TextInputLayout] featuring a password edit text box.
 * - When a saved password is set, or Android autofills the password field, a Clear icon is shown
 *   in the text box.
 * - When the password box is emptied we switch back to having a 'Password Toggle' icon.
 */
class LoginPasswordTextInputLayout(context: Context, attrs: AttributeSet?) :
    TextInputLayout(context, attrs), AutoFillEditText.AutoFillListener {
    companion object {
        private val LOGGER = Logger3(LoginPasswordTextInputLayout::class.java)
    }

    /**
     * True only while the Clear icon is showing; emptying the box and tapping Clear both reset it
     * along with the toggle icon.
     */
    var hasSavedPassword = false
        private set

    /**
     * The layout's edit text must be an AutoFillEditText; any other type, or none, makes the cast
     * below throw during inflation.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The password field is an AutoFillEditText instead of a TextInputEditText, so it can give
        // us a callback when Android autofills the field
        (editText as AutoFillEditText).autoFillListener = this

        // This function will be triggered when the user next modifies the text in the password
        // box.  So if they delete the text they typed in, or delete saved credentials, we can
        // switch the right icon back.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int,
                                       count: Int) {
            }
            override fun afterTextChanged(editable: Editable?) {
                // If the user cleared the text in the box, and it originally had a saved password,
                // we'd be using a Clear icon at this point and we want to switch back to a Password
                // Toggle one
                if (editText?.text?.length == 0 && hasSavedPassword) {
                    LOGGER.h(4, "Change passwordBox endIcon to 'Password Toggle'")
                    hasSavedPassword = false
                    // Undo the custom drawable and description set by showClearIcon before going
                    // back to the toggle mode.
                    endIconDrawable = null
                    endIconContentDescription = null
                    endIconMode = END_ICON_PASSWORD_TOGGLE
                }
            }
        })
    }

    fun showClearIcon() {
        LOGGER.h(4, "Change passwordBox endIcon to 'Clear'")
        hasSavedPassword = true
        endIconMode = END_ICON_CUSTOM
        setEndIconContentDescription(R.string.login_clear_password_contdesc)
        // hasSavedPassword is reset before the text is cleared, so the afterTextChanged that
        // clear() fires finds it false and does nothing more.
        setEndIconOnClickListener {
            LOGGER.h(4, "Change passwordBox endIcon from 'Clear' to 'Password Toggle'")
            hasSavedPassword = false
            endIconDrawable = null
            endIconContentDescription = null
            endIconMode = END_ICON_PASSWORD_TOGGLE
            editText?.text?.clear()
        }
        context.getDrawable(R.drawable.ic_clear_text_black_24)?.let {
            WebViewConfig.initialize(context)
            endIconDrawable = it
        }
    }

    /**
     * Set the initial password text in the password text box
     */
    fun setSavedPassword(password: String) {
        // A non-empty password shows the Clear icon before setText, so the watcher sees a
        // non-empty box and keeps it. An empty one, replacing a saved password, empties the box
        // and the watcher restores the toggle.
        if (password.isNotEmpty()) {
            LOGGER.h(4, "Auto-populate password field with saved password")
            // Show the autofill text with the current selection point
            editText?.setSelection(editText?.selectionStart ?: 0)
            showClearIcon()
        }

        // Always update the password field, so an empty password clears it too
        editText?.setText(password)
    }

    /**
     * Update state and display the clear text icon if we are using autofill.
     */
    override fun onAutoFill() {
        LOGGER.h(4, "Android autofilled the password field")
        showClearIcon()
    }
}
