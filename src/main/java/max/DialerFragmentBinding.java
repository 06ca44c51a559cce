package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class DialerFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AddButtonBinding addButton;
    public final CallButtonBinding buttons;
    public final DeleteButtonBinding callButton;
    public final ViewBindingHolder deleteButton;
    public final DialerKeypadBinding dialerView;

    public DialerFragmentBinding(LinearLayout rootView, AddButtonBinding addButton, CallButtonBinding buttons, DeleteButtonBinding callButton, ViewBindingHolder deleteButton, DialerKeypadBinding dialerView) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.buttons = buttons;
        this.callButton = callButton;
        this.deleteButton = deleteButton;
        this.dialerView = dialerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialerFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialerFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.addButton;
            View addButtonView = ViewBindings.findChildViewById(rootView, id);
            if (addButtonView == null) {
                break missingId;
            }
            AddButtonBinding addButton = AddButtonBinding.bind(addButtonView);
            id = R.id.buttons;
            View buttonsView = ViewBindings.findChildViewById(rootView, id);
            if (buttonsView == null) {
                break missingId;
            }
            CallButtonBinding buttons = CallButtonBinding.bind(buttonsView);
            id = R.id.callButton;
            View callButtonView = ViewBindings.findChildViewById(rootView, id);
            if (callButtonView == null) {
                break missingId;
            }
            DeleteButtonBinding callButton = DeleteButtonBinding.bind(callButtonView);
            id = R.id.deleteButton;
            View deleteButtonView = ViewBindings.findChildViewById(rootView, id);
            if (deleteButtonView == null) {
                break missingId;
            }
            ViewBindingHolder deleteButton = ViewBindingHolder.bind(deleteButtonView);
            id = R.id.dialerView;
            View dialerViewView = ViewBindings.findChildViewById(rootView, id);
            if (dialerViewView == null) {
                break missingId;
            }
            DialerKeypadBinding dialerView = DialerKeypadBinding.bind(dialerViewView);
            return new DialerFragmentBinding((LinearLayout) rootView, addButton, buttons, callButton, deleteButton, dialerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
