/*
 * Shows a static permission screen under an immersive status bar. The only wired action is the
 * title bar's back button, which finishes the activity. initView must bind the title bar before
 * StateBarUtil pads it and before its listener is set.
 */
package com.brabevel.sidetool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Util.StateBarUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class PermissionActivity extends BaseActivity {

    private Intent mIntent;

    TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vt_permission);
        initView();
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this,mIdTitleBar);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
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
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
    }


}
