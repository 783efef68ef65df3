/* Stand-in for the maker's view library (not published): its zoomable image view, which hands on
 * to PhotoView 1.2.4 (com.github.chrisbanes.photoview:library, package uk.co.senab.photoview). */
package com.brabevel.yyviewsdklibrary.Dialog.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
