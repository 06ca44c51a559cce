/*
 * View binding for the tutorial_welcome layout. It holds the root ScrollView plus the welcome
 * image, intro text and title. inflate creates the layout and passes the root to bind, which looks
 * up each child by id and builds the binding.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class TutorialWelcomeBinding implements ViewBinding {

    public final ScrollView rootView;
    public final ImageView welcomeImage;
    public final TextView welcomeIntro;
    public final TextView welcomeTitle;

    public TutorialWelcomeBinding(ScrollView scrollView, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = scrollView;
        this.welcomeImage = imageView;
        this.welcomeIntro = textView;
        this.welcomeTitle = textView2;
    }

    public static TutorialWelcomeBinding bind(View view) {
        // i always holds the id being looked up, so the exception names the first missing view.
        // For example, with the intro absent the message names tutorial_welcome_intro and the
        // title is never searched.
        int i = R.id.tutorial_welcome_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.tutorial_welcome_image);
        if (imageView != null) {
            i = R.id.tutorial_welcome_intro;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tutorial_welcome_intro);
            if (textView != null) {
                i = R.id.tutorial_welcome_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tutorial_welcome_title);
                if (textView2 != null) {
                    // The root itself is cast to ScrollView, so a layout with any other root type
                    // throws ClassCastException.
                    return new TutorialWelcomeBinding((ScrollView) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // max.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static TutorialWelcomeBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's own layout params from the XML are not applied.
        return inflate(inflater, null, false);
    }

    public static TutorialWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's root, which bind needs, while
        // the parent still supplies layout params. Attaching is then done by hand.
        View root = inflater.inflate(R.layout.tutorial_welcome, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
