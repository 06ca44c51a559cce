/*
 * Callback that receives IMRecipient objects through onRecipient and a completion signal through
 * onDone.
 */
package max;

import com.cysadex.im.frontend.IMRecipient;

public interface RecipientCallback {

    void onRecipient(IMRecipient recipient);

    void onDone();
}
