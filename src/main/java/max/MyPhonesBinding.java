package max;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.common.frontend.MaxToolbar;

/**
 * Holds the My Phones screen views; getRoot returns the RelativeLayout passed as rootView.
 */
public final class MyPhonesBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView list;
    public final MaxToolbar myPhonesIntro;

    public MyPhonesBinding(RelativeLayout rootView, TextView list, MaxToolbar myPhonesIntro) {
        this.rootView = rootView;
        this.list = list;
        this.myPhonesIntro = myPhonesIntro;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
