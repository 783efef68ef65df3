/* Stand-in for the maker's view library (not published): the header of a bottom dialog, with
 * cancel on the left, the title in the middle and sure on the right. */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyButtomView extends LinearLayout {

    private final TextView mTitle;
    private onItemClickListener mListener;

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        addView(cancel);

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(16);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setPadding(pad, pad, pad, pad);
        addView(sure);

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onCancelClick(v);
            }
        });
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onSureClick(v);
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
        void onCancelClick(View v);

        void onSureClick(View v);
    }
}
