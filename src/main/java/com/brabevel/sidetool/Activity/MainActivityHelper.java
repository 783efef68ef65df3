/*
 * Makes a BottomNavigationView show the label of every item and stop items from shifting when
 * selected, by reaching into the support library's internal menu and item views.
 */
package com.brabevel.sidetool.Activity;

import android.annotation.SuppressLint;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

/**
 * Bottom bar helper.
 */
public class MainActivityHelper {

    /**
     * Every item keeps its label and none shifts when selected.
     */
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the bar's first child is its menu view; any other child type makes this cast
        // throw ClassCastException.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Each child of the menu view is cast to an item view, so the loop turns shifting off
        // entry by entry.
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            item.setShifting(false);
        }
    }
}
