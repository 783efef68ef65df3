/*
 * Shows two sliders that edit the floating ball's stored size and alpha. Each change is saved
 * through DataUtil, and MyApp is asked to show the float view again, so the ball updates while the
 * user drags. onCreate binds the views in initView and then wires them in init. That order is
 * required, because init uses the fields that initView fills.
 */
package com.brabevel.sidetool.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class BallSettingActivity extends BaseActivity {

    TitleBarView mIdSettingTitle;
    SeekBar mIdBallSeekbarAlpha;
    SeekBar mIdBallSeekbarWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vt_ball_setting);
        initView();
        init();
    }

    private void init() {
        mIdSettingTitle.setOnItemClickListener(new TitleBarView.onItemClickListener() {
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

        int size = DataUtil.getSize(this);
        // Stored values are ten times the slider progress, so a stored size of 150 shows as
        // progress 15. Integer division drops any remainder below ten, so 155 also shows as 15.
        mIdBallSeekbarWidth.setProgress(size/10);
        // The listener is attached after the initial setProgress, so seeding the slider from
        // storage does not write the value back.
        mIdBallSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Scale back up, so progress 15 saves a size of 150.
                i=i*10;
                Log.d("BallSettingActivity","悬浮球大小i是:"+i);
                DataUtil.setSize(BallSettingActivity.this,i);
                // Re-showing the float view after every progress step lets the new size take
                // effect at once.
                MyApp.getInstance().showFloatView();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        int alpha = DataUtil.getAlpha(this);
        mIdBallSeekbarAlpha.setProgress(alpha/10);
        mIdBallSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d("BallSettingActivity","透明度i是:"+i);
                // Same tenfold scaling as size: progress 100 stores alpha 1000, the value
                // MainActivity seeds on first run.
                DataUtil.setAlpha(BallSettingActivity.this,i*10);
                MyApp.getInstance().showFloatView();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void initView() {
        mIdSettingTitle = findViewById(R.id.id_setting_title);
        mIdBallSeekbarAlpha = findViewById(R.id.id_ball_seekbar_alpha);
        mIdBallSeekbarWidth = findViewById(R.id.id_ball_seekbar_width);
    }

}
