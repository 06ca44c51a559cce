/*
 * Handles keyboard editor actions in the contact-picker bar of a chat screen. NEXT commits any
 * typed recipients. DONE, or a null action with a key-down event, commits them and moves focus to
 * the message field of the TextSenderFragment found at R.id.textChat. The returned boolean tells
 * the TextView whether the action was consumed.
 */
package max;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.im.frontend.textsender.TextSenderFragment;
import kotlin.collections.CollectionsKt;

public final class ChatEditorActionListener implements TextView.OnEditorActionListener {
    public final AutocompletingSelectContactBarBinding binding;
    public final BaseSelectContactsBarFragment fragment;

    public ChatEditorActionListener(AutocompletingSelectContactBarBinding binding, BaseSelectContactsBarFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @SuppressWarnings(value = "VariableNotUsed")
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        Logger logger = BaseSelectContactsBarFragment.LOG;

        if (event != null) {
            event.getAction();
        }

        int imeActionDone = EditorInfo.IME_ACTION_DONE;
        int imeActionNext = EditorInfo.IME_ACTION_NEXT;

        boolean shouldReturnVal;

        // DONE and IME_NULL are consumed only with a non-null KeyEvent whose action is
        // ACTION_DOWN. The key-up of the same press, or any other action, returns false so default
        // handling applies.
        if(actionId != imeActionNext){
            if(!CollectionsKt.listOf(new Integer[]{imeActionDone, EditorInfo.IME_NULL}).contains(actionId) || event == null || event.getAction() != KeyEvent.ACTION_DOWN){
                shouldReturnVal =  false;
           }
           else{
                logger.debug("Clicked action done/null/down");
                fragment.commitTypedRecipients();

                // The text sender is looked up by container id in the activity's fragment manager.
                // If it is absent, the recipients are still committed but focus stays in this bar.
                Fragment delegate = this.fragment.requireActivity().getSupportFragmentManager().findFragmentById(R.id.textChat);
                if (delegate != null) {
                    TextSenderFragment textSenderFragment = (TextSenderFragment)delegate;
                    textSenderFragment.getBinding().editText.requestFocus();
                }
                shouldReturnVal = true;
           }
        }
        else {
           logger.debug("Clicked action next");

           // Typed text is committed as recipients and the action consumed. With an empty field
           // and no recipients, returning true keeps focus in this bar.
           if (binding.autocompleteContainer.getText().toString().length() == 0) {
               // With recipients already chosen, let the default handling move on
               if(fragment.recipients.isEmpty()) {
                   shouldReturnVal = true;
               }else{
                   shouldReturnVal = false;
               }
           }
           else{
               fragment.commitTypedRecipients();
               shouldReturnVal = true;
            }
        }

        return shouldReturnVal;
    }
}
