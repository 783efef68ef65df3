/* Stand-in for the maker's view library (not published): a settings row with a title
 * (android:text) and a switch (hidden with android:checkable="false"). A tap on the row reports onItemClick; a tap on the switch reports
 * onChecked with its new state (setChecked from code reports nothing). */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {

    private final TextView mTitle;
    private final Switch mSwitch;
    private onItemClickListener mListener;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);

        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.text, android.R.attr.checkable});
        mTitle = new TextView(context);
        mTitle.setText(a.getText(0));
        boolean checkable = a.getBoolean(1, true);
        a.recycle();
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mSwitch = new Switch(context);
        mSwitch.setVisibility(checkable ? VISIBLE : GONE);
        addView(mSwitch);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(v);
            }
        });
        mSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onChecked(mSwitch.isChecked());
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean checked);
    }
}
