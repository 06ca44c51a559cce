package max;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.cysadex.common.frontend.CirclePageIndicator;

/**
 * Holds the tutorial screen's views, with the RelativeLayout as the root.
 */
public final class TutorialViewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CirclePageIndicator circleIndicator;
    public final MaterialButton tutorialButton;
    public final MaterialButton tutorialCloseButton;
    public final ViewPager viewPager;
    public final MaterialButton tutorialNextButton;

    /**
     * Parameter names do not match the fields. Argument order decides: the second is
     * circleIndicator, the third tutorialButton, the fifth viewPager.
     */
    public TutorialViewBinding(RelativeLayout rootView, CirclePageIndicator guideline, MaterialButton tutorialCircleIndicator, MaterialButton tutorialCloseButton, ViewPager tutorialNavigationContainer, MaterialButton tutorialNextButton) {
        this.rootView = rootView;
        this.circleIndicator = guideline;
        this.tutorialButton = tutorialCircleIndicator;
        this.tutorialCloseButton = tutorialCloseButton;
        this.viewPager = tutorialNavigationContainer;
        this.tutorialNextButton = tutorialNextButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
