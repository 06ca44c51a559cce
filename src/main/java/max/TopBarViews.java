package max;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

/**
 * The company name of a top bar: the observed name and the view that shows it (ActionInvoker2
 * kind 10; no caller builds this kind).
 */
public final class TopBarViews {
    public final MutableLiveData<String> nameField;
    public final View nameView;

    public TopBarViews(MutableLiveData<String> nameField, View nameView) {
        this.nameField = nameField;
        this.nameView = nameView;
    }
}
