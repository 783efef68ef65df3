/*
 * Builds the result screen in code: a title bar over a scrolling, selectable text view filled from
 * DataUtil.OCRResult, which the capture code sets right before starting this activity. The text is
 * read once in onCreate, so showing a new result needs a new onCreate.
 */
package com.brabevel.sidetool.OCR;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabevel.sidetool.Activity.BaseActivity;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.sidetool.Util.DpUtil;
import com.brabevel.sidetool.Util.StateBarUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * Shows the last recognised text (DataUtil.OCRResult), selectable so it can be copied.
 */
public class OCRResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TitleBarView titleBar = new TitleBarView(this, null);
        titleBar.setTitle("识别结果");
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // Back only closes this screen; menu and title taps do nothing.
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        root.addView(titleBar);

        TextView textView = new TextView(this);
        int padding = DpUtil.dip2px(this, 15);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(16);
        textView.setTextIsSelectable(true);
        textView.setText(DataUtil.OCRResult);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        // Height 0 with weight 1 gives the scroll view all the height left under the title bar.
        root.addView(scrollView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        // Runs after setContentView; the title bar is then padded down by the status bar height so
        // its content clears the transparent bar.
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, titleBar);
    }
}
