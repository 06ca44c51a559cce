package max;

import android.view.View;

/** A chat participant's avatar, whose background ActionInvoker3 kind 5 switches when highlighted. */
public final class ChatAvatarHolder {
    public final View avatarView;

    public ChatAvatarHolder(View avatarView) {
        this.avatarView = avatarView;
    }
}
