/*
 * Binds the views of the im_log_left_continue layout to typed fields, including a nested
 * SenderInitialsBinding for the sender_initials child. inflate builds the view tree and passes its
 * root to bind. bind finds each required child by ID in a fixed order. If any child is missing,
 * bind stops with an exception instead of returning a partial binding.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

final public class ImLogLeftContinueBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout chatItemBox;
    public final LinearLayout chatItemContainer;
    public final ImageView chatItemContainerInner;
    public final TextView chatItemSenderText;
    public final LinearLayout chatItemText;

    /**
     * Nested binding that SenderInitialsBinding.bind builds from the sender_initials child view.
     */
    public final SenderInitialsBinding imChatItemSenderImageContainer;

    public ImLogLeftContinueBinding(RelativeLayout rootView, LinearLayout chatItemBox,
                             LinearLayout chatItemContainer, ImageView chatItemContainerInner,
                             TextView chatItemSenderText, LinearLayout chatItemText, SenderInitialsBinding imChatItemSenderImageContainer) {
        this.rootView = rootView;
        this.chatItemBox = chatItemBox;
        this.chatItemContainer = chatItemContainer;
        this.chatItemContainerInner = chatItemContainerInner;
        this.chatItemSenderText = chatItemSenderText;
        this.chatItemText = chatItemText;
        this.imChatItemSenderImageContainer = imChatItemSenderImageContainer;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }


    /**
     * Before each lookup, this method sets viewId to the ID it is about to search for. When a
     * lookup returns null, control falls through to the throw with viewId still naming that first
     * missing child. For example, if chat_item_text is absent, viewId was last set to
     * R.id.chat_item_text, and the message names that resource.
     */
    public static ImLogLeftContinueBinding bind(View rootView) {
        int viewId = R.id.chat_item_box;
        LinearLayout chatItemBox = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.chat_item_box);
        if (chatItemBox != null) {
            viewId = R.id.chat_item_container;
            LinearLayout chatItemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.chat_item_container);
            if (chatItemContainer != null) {
                viewId = R.id.chat_item_container_inner;
                // chat_item_container_inner is only checked for presence here, and the view that
                // is found is not kept.
                if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.chat_item_container_inner) != null) {
                    viewId = R.id.chat_item_sender_avatar;
                    ImageView chatItemSenderText = (ImageView) ViewBindings.findChildViewById(rootView, R.id.chat_item_sender_avatar);
                    if (chatItemSenderText != null) {
                        viewId = R.id.chat_item_text;
                        TextView chatItemText = (TextView) ViewBindings.findChildViewById(rootView, R.id.chat_item_text);
                        if (chatItemText != null) {
                            viewId = R.id.im_chat_item_sender_image_container;
                            LinearLayout imChatItemSenderImageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.im_chat_item_sender_image_container);
                            if (imChatItemSenderImageContainer != null) {
                                viewId = R.id.sender_initials;
                                View senderInitials = ViewBindings.findChildViewById(rootView, R.id.sender_initials);
                                if (senderInitials != null) {
                                    // Reached only when every lookup above succeeded. The nested
                                    // binding is built before the outer one.
                                    SenderInitialsBinding senderInitialsBinding = SenderInitialsBinding.bind(senderInitials);
                                    return new ImLogLeftContinueBinding((RelativeLayout) rootView, chatItemBox, chatItemContainer, chatItemSenderText,
                                            chatItemText, imChatItemSenderImageContainer, senderInitialsBinding);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Turns the recorded ID into its resource name so the exception says which view is
        // missing. getResourceName throws its own exception if the ID has no name.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root is not attached and its layout params from the XML are
     * not applied.
     */
    public static ImLogLeftContinueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImLogLeftContinueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false and then adds the view by hand, so bind always
        // gets the layout's own root and not the parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.im_log_left_continue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
