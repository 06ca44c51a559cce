/*
 * View binding for the splash screen layout. inflate creates the layout with no parent and checks
 * that the logo view exists. The root layout is also stored as splashScreen, and the logo is
 * checked but not kept.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashScreenBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout splashScreen;

    public SplashScreenBinding(RelativeLayout rootView, RelativeLayout splashScreen) {
        this.rootView = rootView;
        this.splashScreen = splashScreen;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static SplashScreenBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with a null parent and attachToRoot set to false, so the caller attaches
        // getRoot itself.
        RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.splash_screen_activity, null, false);
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(relativeLayout, R.id.splash_screen_logo);
        if (imageView != null) {
            return new SplashScreenBinding(relativeLayout, relativeLayout);
        }
        // A layout without the logo fails, and the message includes the logo's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(relativeLayout.getResources().getResourceName(R.id.splash_screen_logo)));
    }
}
