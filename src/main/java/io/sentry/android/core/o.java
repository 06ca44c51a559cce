package io.sentry.android.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.cysadex.call.frontend.AddCallActivity;

import java.util.List;

import max.FeatureFlag2;
import max.Logger3;
import max.MainLayoutBinding;

/**
 * Handles bottom navigation tab selection. a is the layout binding, b is the activity, and c holds
 * one FeatureFlag2 per tab position.
 */
public final class o implements AHBottomNavigation.OnTabSelectedListener {
    public final Object b;
    public final Object a;
    public final Object c;

    @Override // com.aurelhubert.ahbottomnavigation.a.c
    public void onTabSelected(int i, boolean z) {
        MainLayoutBinding mainLayoutBinding = (MainLayoutBinding) this.a;
        ViewPager viewPager = mainLayoutBinding.viewPager;
        View view = mainLayoutBinding.searchButton;
        AddCallActivity addCallActivity = (AddCallActivity) this.b;
        List list = (List) this.c;
        Logger3 logger3 = AddCallActivity.LOG;
        // The header is visible (0) only on tab 0 and gone (8) on tabs 1 and 2. Tab 2 sets
        // extraTabSelected and leaves lastTab unchanged.
        if (i == 0) {
            viewPager.setCurrentItem(0);
            view.setVisibility(0);
            addCallActivity.lastTab = i;
            addCallActivity.extraTabSelected = false;
        } else if (i == 1) {
            viewPager.setCurrentItem(1);
            view.setVisibility(8);
            addCallActivity.lastTab = i;
            addCallActivity.extraTabSelected = false;
        } else if (i == 2) {
            view.setVisibility(8);
            viewPager.setCurrentItem(2);
            addCallActivity.extraTabSelected = true;
        }
        // Runs for every index, including ones above 2, so c must have an entry at i.
        addCallActivity.onTabItemSelected((FeatureFlag2) list.get(i));
    }

    /**
     * The first argument becomes a (binding) and the second becomes b (activity), whatever order
     * the fields are declared in.
     */
    public o(Object obj, Object obj2, Object obj3) {
        this.a = obj;
        this.b = obj2;
        this.c = obj3;
    }
}
