/*
 * View binding for the tabbed layout. bind checks for the shadow, tab layout and view pager
 * children in that order, and keeps the tabs and pager together with the root. inflate builds the
 * layout and then binds it.
 */
package max;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class TabbedBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TabLayout tabs;
    public final ViewPager pager;

    public TabbedBinding(RelativeLayout rootView, TabLayout tabs, ViewPager pager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.pager = pager;
    }

    public static TabbedBinding bind(View view) {
        // id always holds the id being looked up, so the exception names the first missing view.
        // For example, a missing pager with the tabs present reports viewPager.
        int id = R.id.shadow;
        if (ViewBindings.findChildViewById(view, R.id.shadow) != null) {
            id = R.id.tabLayout;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
            if (tabs != null) {
                id = R.id.viewPager;
                ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewPager);
                if (pager != null) {
                    // The root is cast to RelativeLayout, so the view given to bind must be one.
                    return new TabbedBinding((RelativeLayout) view, tabs, pager);
                }
            }
        }
        // A missing view raises NullPointerException carrying that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static TabbedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and then adds the root itself when asked, so parent must be
     * non-null when attachToParent is true.
     */
    public static TabbedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tabbed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
