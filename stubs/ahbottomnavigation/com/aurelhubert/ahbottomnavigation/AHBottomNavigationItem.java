package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stands in for the AHBottomNavigation library (not served): one item of the bar. */
public class AHBottomNavigationItem {
    private String title = "";
    private Drawable drawable;
    private int titleRes;
    private int drawableRes;

    public AHBottomNavigationItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public AHBottomNavigationItem(int titleRes, int resource, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = resource;
    }

    public String getTitle(Context context) {
        return titleRes != 0 ? context.getString(titleRes) : title;
    }

    public Drawable getDrawable(Context context) {
        return drawableRes != 0 ? context.getDrawable(drawableRes) : drawable;
    }
}
