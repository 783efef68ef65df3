/* Stand-in for the maker's view library (not published): its title bar. Back on the left, the
 * title (android:text) in the middle, a menu button on the right; android:drawableLeft and
 * android:drawableRight give the back and menu icons (without a menu icon the menu is hidden),
 * app:backText and app:menuText the words beside them. */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.sidetool.R;

public class TitleBarView extends LinearLayout {

    /** Sorted by id, as obtainStyledAttributes needs. */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.drawableLeft,
            android.R.attr.drawableRight};

    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence title = a.getText(0);
        Drawable backIcon = a.getDrawable(1);
        Drawable menuIcon = a.getDrawable(2);
        a.recycle();
        TypedArray words = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        CharSequence backText = words.getText(R.styleable.TitleBarView_backText);
        CharSequence menuText = words.getText(R.styleable.TitleBarView_menuText);
        words.recycle();

        mBack = new TextView(context);
        mBack.setPadding(pad, pad, pad, pad);
        mBack.setGravity(Gravity.CENTER_VERTICAL);
        if (backIcon != null) {
            mBack.setCompoundDrawablesWithIntrinsicBounds(backIcon, null, null, null);
            mBack.setText(backText);
        } else {
            mBack.setTextSize(20);
            mBack.setText("‹");
        }
        addView(mBack);

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        mTitle.setText(title);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mMenu = new TextView(context);
        mMenu.setPadding(pad, pad, pad, pad);
        mMenu.setGravity(Gravity.CENTER_VERTICAL);
        mMenu.setCompoundDrawablesWithIntrinsicBounds(null, null, menuIcon, null);
        mMenu.setText(menuText);
        mMenu.setVisibility(menuIcon != null ? VISIBLE : INVISIBLE);
        addView(mMenu);

        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onBackClick(v);
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onTitleClick(v);
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onMenuClick(v);
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onMenuClick(View view);

        void onTitleClick(View view);
    }
}
