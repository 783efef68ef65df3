/*
 * Shows the static help layout vt_side_help under a title bar whose back button closes the screen;
 * tapping the title or the menu does nothing.
 */
package com.brabevel.sidetool.Side;

import android.os.Bundle;
import android.view.View;

import com.brabevel.sidetool.Activity.BaseActivity;
import com.brabevel.sidetool.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class SideHelpActivity extends BaseActivity {

    TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vt_side_help);
        initView();
        // initView must run before the listener is set, because it assigns mIdTitleBar.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });

    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
    }

}
