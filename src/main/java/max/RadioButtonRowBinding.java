package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class RadioButtonRowBinding implements ViewBinding {
    public final AppCompatRadioButton rootView;
    public final AppCompatRadioButton radioButton;

    public RadioButtonRowBinding(AppCompatRadioButton rootView, AppCompatRadioButton radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    @Override
    public AppCompatRadioButton getRoot() {
        return rootView;
    }

    public static RadioButtonRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RadioButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_button_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RadioButtonRowBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RadioButtonRowBinding((AppCompatRadioButton) rootView, (AppCompatRadioButton) rootView);
    }
}
