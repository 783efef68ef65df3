/*
 * Builds a small screen entirely in code, without a layout resource. A vertical LinearLayout holds
 * a title bar whose back button closes the screen, followed by one padded text line. That line
 * reads the VIP flag from the payment helper once, when the screen is created.
 */
package com.brabevel.sidetool.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.Util.DpUtil;
import com.brabevel.sidetool.wxapi.YYPaySDK;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * Hidden debug screen (long press on the bottom bar of a debug build): shows the VIP state.
 */
public class youyislidtoolYYUserActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TitleBarView titleBar = new TitleBarView(this, null);
        titleBar.setTitle("用户信息");
        // Only the back button acts; the menu and title clicks are left empty.
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        TextView vipText = new TextView(this);
        // 16 dp is converted to pixels, so the padding scales with screen density; the same value
        // is used on all four sides.
        int padding = DpUtil.dip2px(this, 16);
        vipText.setPadding(padding, padding, padding, padding);
        // The flag is read once with the application context, so the text does not change if the
        // VIP state changes while the screen is open.
        vipText.setText(YYPaySDK.getVip(MyApp.getContext()) ? "VIP：已开通" : "VIP：未开通");
        // The title bar is added first, so it sits above the text in the vertical layout.
        layout.addView(titleBar);
        layout.addView(vipText);
        setContentView(layout);
    }
}
