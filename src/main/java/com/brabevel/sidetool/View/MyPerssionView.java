/*
 * A horizontal row showing a permission name read from the layout's android:text and a state
 * label. showType sets both the label and the stored state; a tap on the row passes that stored
 * state to the listener, so callers must call showType whenever the real permission state changes.
 */
package com.brabevel.sidetool.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.sidetool.Util.DpUtil;

/**
 * Permission banner: the permission's name (android:text in the layout) and its state, "已开启"
 * or "未开启". A tap reports the state shown.
 */
public class MyPerssionView extends LinearLayout {

    private final TextView mStateView;
    private ShowType mShowType;
    private onItemClickListener mOnItemClickListener;

    public MyPerssionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = DpUtil.dip2px(context, 16);
        setPadding(pad, pad / 2, pad, pad / 2);

        // Requests only android:text, so index 0 in the TypedArray is that attribute; recycle must
        // follow the read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView nameView = new TextView(context);
        nameView.setText(a.getText(0));
        a.recycle();
        // Zero width with weight 1 lets the name fill the row, leaving the state at the right
        // edge.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mStateView = new TextView(context);
        addView(mStateView);
        // Every banner starts as not enabled.
        showType(ShowType.NO);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mShowType);
                }
            }
        });
    }

    public void showType(ShowType type) {
        mShowType = type;
        // Anything other than YES, including null, shows red not-enabled text.
        if (type == ShowType.YES) {
            mStateView.setText("已开启");
            mStateView.setTextColor(Color.GRAY);
        } else {
            mStateView.setText("未开启");
            mStateView.setTextColor(Color.RED);
        }
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public enum ShowType {
        YES, NO
    }

    public interface onItemClickListener {
        void onItemClick(ShowType type);
    }
}
