/*
 * Binds a chat item layout. bind looks up each required child view by ID under the given root and
 * casts it to its expected widget type. The holder is built only when every lookup succeeds. The
 * lookups run one after another in a fixed order, and the first view not found stops the chain
 * with a NullPointerException naming that view's resource. The nested sender-initials view gets
 * its own binding, and getRoot returns the root layout.
 */
package max;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;

public final class ChatItemBinding
    implements ViewBinding {
    
    /**
     * Root of the item layout, returned by getRoot. bind casts the passed root to RelativeLayout,
     * so any other root type fails with ClassCastException.
     */
    public final RelativeLayout rootView;
    
    public final LinearLayout chatItemBox;
    
    public final LinearLayout chatItemContainer;
    
    public final ImageView chatItemContainerInner;
    
    public final TextView chatItemSenderAvatar;
    
    public final TextView chatItemSenderText;
    
    public final LinearLayout chatItemText;
    
    public final SenderInitialsBinding senderInitials;
    
    public ChatItemBinding(
        
        RelativeLayout rootView,
        LinearLayout chatItemBox,
        LinearLayout chatItemContainer,
        ImageView chatItemContainerInner,
        TextView chatItemSenderAvatar,
        TextView chatItemSenderText,
        LinearLayout chatItemText,
        SenderInitialsBinding imChatItemSenderImageContainer
    ) {
        this.rootView = rootView;
        this.chatItemBox = chatItemBox;
        this.chatItemContainer = chatItemContainer;
        this.chatItemContainerInner = chatItemContainerInner;
        this.chatItemSenderAvatar = chatItemSenderAvatar;
        this.chatItemSenderText = chatItemSenderText;
        this.chatItemText = chatItemText;
        this.senderInitials = imChatItemSenderImageContainer;
    }
    
    
    @Override
    public final View getRoot() {
        return rootView;
    }
    
    
    /**
     * rootView must be an inflated chat item. Each cast below throws ClassCastException if the
     * view with that ID has a different widget type.
     */
    public static ChatItemBinding bind(View rootView) {
        // id always holds the ID of the lookup being tried, so after a failed check it still names
        // the missing view. For example, if chat_item_text is absent, the message ends with that
        // view's resource name.
        int id = R.id.chat_item_box;
        LinearLayout chatItemBox = (LinearLayout) CommonUtils.findViewInTree(
            rootView,
            id
        );
        if (chatItemBox != null) {
            id = R.id.chat_item_container;
            LinearLayout chatItemContainer = (LinearLayout) CommonUtils.findViewInTree(
                rootView,
                id
            );
            if (chatItemContainer != null) {
                id = R.id.chat_item_container_inner;
                // The inner container is only checked for presence. It is not kept or passed to
                // the constructor.
                if ((LinearLayout) CommonUtils.findViewInTree(rootView, id) != null) {
                    id = R.id.chat_item_sender_avatar;
                    ImageView chatItemSenderAvatar = (ImageView) CommonUtils.findViewInTree(
                        rootView,
                        id
                    );
                    if (chatItemSenderAvatar != null) {
                        id = R.id.chat_item_sender_text;
                        TextView chatItemSenderText = (TextView) CommonUtils.findViewInTree(
                            rootView,
                            id
                        );
                        if (chatItemSenderText != null) {
                            id = R.id.chat_item_text;
                            TextView chatItemText = (TextView) CommonUtils.findViewInTree(
                                rootView,
                                id
                            );
                            if (chatItemText != null) {
                                id = R.id.im_chat_item_sender_image_container;
                                LinearLayout imChatItemSenderImageContainer = (LinearLayout) CommonUtils.findViewInTree(
                                    rootView,
                                    id
                                );
                                if (imChatItemSenderImageContainer != null) {
                                    id = R.id.sender_initials;
                                    View senderInitials = CommonUtils.findViewInTree(
                                        rootView, 
                                        id
                                    );
                                    if (senderInitials != null) {
                                        // The sender-initials subtree gets its own binding object,
                                        // built only after every other view has been found.
                                        SenderInitialsBinding senderInitialsBinding = SenderInitialsBinding.bind(senderInitials);
                                        // Arguments bind by position, not by name, so the order of
                                        // types here must keep matching the constructor's
                                        // parameter list.
                                        return new ChatItemBinding(
                                            (RelativeLayout) rootView,
                                            chatItemBox,
                                            chatItemContainer,
                                            chatItemSenderAvatar,
                                            chatItemSenderText,
                                            chatItemText,
                                            imChatItemSenderImageContainer,
                                            senderInitialsBinding
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns the last tried ID into its full
        // resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
            "Missing required view with ID: "
                .concat(resourceName)
        );
    }
    
}
