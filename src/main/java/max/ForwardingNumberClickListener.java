package max;

import android.view.View;

/**
 * The ECM screen's click handlers (EcmFragment builds kind 0 for its forwarding number row).
 */
public final class ForwardingNumberClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ForwardingNumberClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0: the forwarding number row opens the number chooser, as the BCM screen's row does.
        EcmFragment fragment = (EcmFragment) target;
        EcmFragment.Companion.getLOG().log(4, "Forwarding number row clicked");
        fragment.showContactNumberChooser();
    }
}
