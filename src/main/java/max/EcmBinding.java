package max;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.callmanager.frontend.CallManagerForwardingNumberView;
import com.cysadex.callmanager.frontend.CallManagerStateSelector;
import com.cysadex.callmanager.frontend.CallManagerStatusRowNotTinted;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.settings.frontend.CheckboxSettingsView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * View binding for the call manager settings layout. Every view looked up in bind must be present,
 * or bind throws.
 */
public final class EcmBinding implements ViewBinding
{
    public final RelativeLayout rootView;

    public final CallManagerForwardingNumberView additionalOptionsHeader;

    public final CallManagerStateSelector callManagerStateSelector;

    public final CheckboxSettingsView callManagerIntro;

    public final MaxToolbar toolbar;

    public EcmBinding(
        RelativeLayout rootView,
        CallManagerForwardingNumberView additionalOptionsHeader,
        CallManagerStateSelector callManagerStateSelector,
        CheckboxSettingsView callManagerIntro,
        MaxToolbar toolbar)
    {
        this.rootView                = rootView;
        this.additionalOptionsHeader = additionalOptionsHeader;
        this.callManagerStateSelector = callManagerStateSelector;
        this.callManagerIntro        = callManagerIntro;
        this.toolbar                 = toolbar;
    }

    /**
     * rootView must be a RelativeLayout, since it is cast when the binding is built. Views are
     * looked up in a fixed order, and the first one missing aborts the bind.
     */
    public static EcmBinding bind(View rootView)
    {
        // i always holds the ID currently being looked up, so the exception at the end names
        // exactly the first view that was not found.
        int i = R.id.additional_options_header;
        TextView additionalOptionsHeader =
            ViewBindings.findChildViewById(
                rootView,
                R.id.additional_options_header);
        if (additionalOptionsHeader != null)
        {
            i = R.id.call_manager_forwarding_number;
            CallManagerForwardingNumberView callManagerForwardingNumber =
                ViewBindings.findChildViewById(
                    rootView,
                    R.id.call_manager_forwarding_number);
            if (callManagerForwardingNumber != null)
            {
                i = R.id.call_manager_intro;
                TextView callManagerIntro =
                    ViewBindings.findChildViewById(
                        rootView,
                        R.id.call_manager_intro);
                if (callManagerIntro != null)
                {
                    i = R.id.call_manager_state_selector;
                    CallManagerStateSelector callManagerStateSelector =
                        ViewBindings.findChildViewById(
                            rootView,
                            R.id.call_manager_state_selector);
                    if (callManagerStateSelector != null)
                    {
                        // The three ECM selectors and the forward-no-answer view must exist for
                        // bind to succeed. The selectors are not kept in the binding.
                        i = R.id.ecm_available_selector;
                        CallManagerStatusRowNotTinted ecmAvailableSelector =
                            ViewBindings.findChildViewById(
                                rootView,
                                R.id.ecm_available_selector);
                        if (ecmAvailableSelector != null)
                        {
                            i = R.id.ecm_dnd_selector;
                            CallManagerStatusRowNotTinted ecmDndSelector =
                                ViewBindings.findChildViewById(
                                    rootView,
                                    R.id.ecm_dnd_selector);
                            if (ecmDndSelector != null)
                            {
                                i = R.id.ecm_forward_no_answer;
                                CheckboxSettingsView ecmForwardNoAnswer =
                                    ViewBindings.findChildViewById(
                                        rootView,
                                        R.id.ecm_forward_no_answer);
                                if (ecmForwardNoAnswer != null)
                                {
                                    i = R.id.ecm_forward_selector;
                                    CallManagerStatusRowNotTinted ecmForwardSelector =
                                        ViewBindings.findChildViewById(
                                            rootView,
                                            R.id.ecm_forward_selector);
                                    if (ecmForwardSelector != null)
                                    {
                                        i = R.id.toolbar;
                                        MaxToolbar toolbar =
                                            ViewBindings.findChildViewById(
                                                rootView,
                                                R.id.toolbar);
                                        if (toolbar != null)
                                        {
                                            // Only reached when every lookup returned a non-null
                                            // view.
                                            return
                                                new EcmBinding(
                                                    (RelativeLayout) rootView,
                                                    callManagerForwardingNumber,
                                                    callManagerStateSelector,
                                                    ecmForwardNoAnswer,
                                                    toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a lookup returned null. The message reads like "Missing required view
        // with ID: <package>:id/toolbar".
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same layout that was passed to bind.
     */
    @Override
    public final View getRoot()
    {
        return rootView;
    }

    public static EcmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EcmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ecm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
