package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class TutorialTextAndImageFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView introDescriptionTextView;
    public final TextView introTitleTextView;
    public final LinearLayout logoImageView;
    public final ImageView tutorialIntroImageView;

    public TutorialTextAndImageFragmentBinding(LinearLayout rootView, TextView introDescriptionTextView, TextView introTitleTextView, LinearLayout logoImageView, ImageView tutorialIntroImageView) {
        this.rootView = rootView;
        this.introDescriptionTextView = introDescriptionTextView;
        this.introTitleTextView = introTitleTextView;
        this.logoImageView = logoImageView;
        this.tutorialIntroImageView = tutorialIntroImageView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TutorialTextAndImageFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TutorialTextAndImageFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tutorial_text_and_image_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TutorialTextAndImageFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.intro_description_text_view;
            TextView introDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (introDescriptionTextView == null) {
                break missingId;
            }
            id = R.id.intro_title_text_view;
            TextView introTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (introTitleTextView == null) {
                break missingId;
            }
            id = R.id.logo_image_view;
            LinearLayout logoImageView = ViewBindings.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }
            id = R.id.tutorial_intro_image_view;
            ImageView tutorialIntroImageView = ViewBindings.findChildViewById(rootView, id);
            if (tutorialIntroImageView == null) {
                break missingId;
            }
            return new TutorialTextAndImageFragmentBinding((LinearLayout) rootView, introDescriptionTextView, introTitleTextView, logoImageView, tutorialIntroImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
