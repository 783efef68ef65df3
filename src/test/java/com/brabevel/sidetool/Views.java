package com.brabevel.sidetool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds views on a screen as a user sees them, for the tests.
 */
public class Views {

    /** The first view under root showing text (a String) or of that class; null when none. */
    public static View find(View root, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && what.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
