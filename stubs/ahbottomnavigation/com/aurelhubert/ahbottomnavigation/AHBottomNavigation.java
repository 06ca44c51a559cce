package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the AHBottomNavigation library (com.aurelhubert:ahbottomnavigation, not served):
 * a bottom bar of items (icon, title, notification badge) with one selected item, and only the
 * members the app calls.
 */
public class AHBottomNavigation extends FrameLayout {

    public enum TitleState { SHOW_WHEN_ACTIVE, SHOW_WHEN_ACTIVE_FORCE, ALWAYS_SHOW, ALWAYS_HIDE }

    /** As the app's listeners implement it (the library version it was built with returns nothing). */
    public interface OnTabSelectedListener {
        void onTabSelected(int position, boolean wasSelected);
    }

    /** The row of item views. */
    public final LinearLayout menuView;
    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<String> notifications = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int currentItem = 0;
    private int accentColor = 0xFF000000;
    private int inactiveColor = 0xFF747474;
    private int notificationBackgroundColor = 0xFFF63D2B;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addItem(AHBottomNavigationItem item) {
        items.add(item);
        notifications.add("");
        createItems();
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        items.addAll(newItems);
        for (int i = 0; i < newItems.size(); i++) {
            notifications.add("");
        }
        createItems();
    }

    public void removeAllItems() {
        items.clear();
        notifications.clear();
        currentItem = 0;
        createItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /** Selects the item at position, telling the listener (if useCallback) as a tap would. */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        currentItem = position;
        updateItems();
        if (useCallback && tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position, wasSelected);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    /** Shows title as the badge of the item at position; an empty title hides the badge. */
    public void setNotification(String title, int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        notifications.set(position, title == null ? "" : title);
        updateItems();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    public void setNotificationBackgroundColor(int color) {
        this.notificationBackgroundColor = color;
        updateItems();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        updateItems();
    }

    public void setInactiveColor(int color) {
        this.inactiveColor = color;
        updateItems();
    }

    public int getInactiveColor() {
        return inactiveColor;
    }

    private void createItems() {
        menuView.removeAllViews();
        Context context = getContext();
        int titleId = getResources().getIdentifier("bottom_navigation_item_title", "id", context.getPackageName());
        for (int i = 0; i < items.size(); i++) {
            AHBottomNavigationItem item = items.get(i);
            FrameLayout cell = new FrameLayout(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getDrawable(context));
            column.addView(icon);
            TextView title = new TextView(context);
            if (titleId != 0) {
                title.setId(titleId);
            }
            title.setText(item.getTitle(context));
            column.addView(title);
            cell.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView badge = new TextView(context);
            badge.setBackgroundColor(notificationBackgroundColor);
            cell.addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            final int position = i;
            cell.setOnClickListener(v -> setCurrentItem(position, true));
            menuView.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        updateItems();
    }

    private void updateItems() {
        for (int i = 0; i < menuView.getChildCount(); i++) {
            FrameLayout cell = (FrameLayout) menuView.getChildAt(i);
            LinearLayout column = (LinearLayout) cell.getChildAt(0);
            TextView badge = (TextView) cell.getChildAt(1);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            ((ImageView) column.getChildAt(0)).setImageTintList(ColorStateList.valueOf(color));
            TextView title = (TextView) column.getChildAt(1);
            title.setTextColor(color);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (selected && titleState != TitleState.ALWAYS_HIDE);
            title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            cell.setSelected(selected);
            String notification = notifications.get(i);
            badge.setText(notification);
            badge.setBackgroundColor(notificationBackgroundColor);
            badge.setVisibility(notification.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
