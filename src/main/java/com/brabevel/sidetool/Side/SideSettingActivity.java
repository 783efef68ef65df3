/*
 * Settings screen for the floating slide view. onCreate binds the views, wires the title bar and
 * the mIdSafeLayout switch, and then checks YYPerUtils.hasOp(). Only when that check passes does
 * it show the slide view (while DataUtil.getShowFlow is false) and attach the listeners for the
 * toggles, seek bars and hide-time item; otherwise it calls openOp and closes. Each control writes
 * its value straight to SlideViewSDK or DataUtil, and onResume reads those same stored values
 * back, so the controls show the saved state each time the screen returns. The mIdSafeLayout
 * switch starts DoubleUtils only after a one-time tip and two permission requests, run in that
 * order.
 */
package com.brabevel.sidetool.Side;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.SeekBar;

import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.Activity.BaseActivity;
import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.sidetool.Util.EditDialogUtil;
import com.brabevel.sidetool.Util.MathUtils;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class SideSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vt_side_setting);
        // initView must run before init and setSeekBar, because both dereference the view fields
        // it assigns; in the other order they would throw NullPointerException.
        initView();
        init();
        if (YYPerUtils.hasOp()) {
            // The slide view is shown only while getShowFlow is false, and onBackClick destroys it
            // under the same condition, so showing and destroying stay paired.
            if (!DataUtil.getShowFlow(MyApp.getContext())) {
                MyApp.getInstance().showSlideView();
            }
            // setSeekBar runs only on this branch, so when the check fails the controls never get
            // listeners and the activity just closes.
            setSeekBar();
        } else {
            YYPerUtils.openOp();
            finish();
        }
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // This mirrors the condition in onCreate, so the view is destroyed only when this
                // screen itself showed it.
                if (!DataUtil.getShowFlow(MyApp.getContext())) {
                    SlideViewSDK.destroy();
                }
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });

        mIdSafeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean checked) {
                // The check is repeated here because it can stop passing after creation; resetting
                // the switch keeps the UI from showing the feature as on.
                if (!YYPerUtils.hasOp()) {
                    YYPerUtils.openOp();
                    mIdSafeLayout.setChecked(false);
                    return;
                }
                if (checked) {
                    // The tip dialog appears only until it is accepted once: setShowTip(true) is
                    // stored, so later toggles go straight to openWall. Declining turns the switch
                    // back off.
                    if (DoubleUtils.getShowTip(MyApp.getContext())) {
                        openWall();
                    } else {
                        DoubleUtils.shwoTip(SideSettingActivity.this, new DoubleUtils.OnResultClickListener() {
                            @Override
                            public void result(boolean result) {
                                if (result) {
                                    DoubleUtils.setShowTip(MyApp.getContext(), true);
                                    openWall();
                                } else {
                                    mIdSafeLayout.setChecked(false);
                                }
                            }
                        });
                    }
                } else {
                    // Turning the switch off clears the saved bitmap value to an empty string
                    // before stopping DoubleUtils.
                    DoubleUtils.setSaveBitmap(MyApp.getContext(), "");
                    DoubleUtils.getInstance().stop();
                }
            }

            @Override
            public void onItemClick(View v) {

            }
        });
    }

    private void openWall() {
        // Two permission requests are chained: sdThree is asked only after image is granted, and
        // DoubleUtils.open runs only when both are granted. Any refusal unchecks the switch and
        // shows a warning toast, so the switch never stays on without the permissions.
        YYPerUtils.image(this, "设置壁纸需要申请读取壁纸共享图片权限哦", new OnPerListener() {
            @Override
            public void result(boolean isComply, String rejectPermission) {
                if (isComply) {
                    YYPerUtils.sdThree(SideSettingActivity.this, "本地存储权限申请目的：\n读取本地壁纸文件、设置壁纸、应用保活", new OnPerListener() {
                        @Override
                        public void result(boolean isComply, String rejectPermission) {
                            if (isComply) {
                                DoubleUtils.getInstance().open(SideSettingActivity.this);
                            } else {
                                mIdSafeLayout.setChecked(false);
                                ToastUtil.warning("缺少必要权限！'");
                            }
                        }
                    });
                } else {
                    mIdSafeLayout.setChecked(false);
                    ToastUtil.warning("软件需要申请存储权限才可以正常运行哦！'");
                }
            }
        });
    }

    private void setClick() {

    }

    private void setSeekBar() {
        mIdVibraryLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean checked) {
                // Each toggle saves its new state right away; nothing is batched or confirmed.
                SlideViewSDK.setVibrary(MyApp.getContext(), checked);
            }
        });
        mIdLeftLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean checked) {
                SlideViewSDK.setLeftSlide(MyApp.getContext(), checked);
            }
        });
        mIdRecentLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean checked) {
                DataUtil.setHideRecent(MyApp.getContext(), checked);
            }
        });
        mIdHideTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The dialog is pre-filled with the current hide time. On confirm the text is
                // parsed with MathUtils.parseInt, and the title is rebuilt from the value read
                // back from SlideViewSDK, not from the raw input; for example, entering 1500 shows
                // "延时消失时间：1500毫秒" once the SDK has stored 1500.
                EditDialogUtil.getInstance().edit(SideSettingActivity.this, InputType.TYPE_NUMBER_FLAG_DECIMAL, "延时消失时间", "", "请输入", "" + SlideViewSDK.getSlidViewHideTime(MyApp.getContext()), new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String edit) {
                        SlideViewSDK.setSlidViewHideTime(MyApp.getContext(), MathUtils.parseInt(edit));
                        mIdHideTimeLayout.setTitle("延时消失时间：" + SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "毫秒");
                    }
                });
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        // fromUser is ignored, so the programmatic setProgress calls in onResume also reach
        // updateAlpha whenever the restored value differs from the bar's current progress; the
        // same holds for the width, height and top bars below.
        mIdSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SlideViewSDK.updateAlpha(MyApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SlideViewSDK.updateWidth(MyApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdSeekbarHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SlideViewSDK.updateHeight(MyApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdSeekbarTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SlideViewSDK.updateTop(MyApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switch state comes from whether DoubleUtils reports the feature running for this
        // package, so it picks up changes made while the user was on other screens, such as the
        // permission prompts.
        mIdSafeLayout.setChecked(DoubleUtils.getInstance().isRunning(this, getPackageName()));
        // Progress is restored from the SDK's stored values, so the bars match the slide view's
        // current alpha, width, height and top.
        mIdSeekbarAlpha.setProgress(SlideViewSDK.getSlidViewAlpha(MyApp.getContext()));
        mIdSeekbarWidth.setProgress(SlideViewSDK.getSlidViewWidth(MyApp.getContext()));
        mIdSeekbarHeight.setProgress(SlideViewSDK.getSlidViewHeight(MyApp.getContext()));
        mIdSeekbarTop.setProgress(SlideViewSDK.getSlidViewTop(MyApp.getContext()));
        mIdVibraryLayout.setChecked(SlideViewSDK.getVibrary(MyApp.getContext()));
        mIdLeftLayout.setChecked(SlideViewSDK.getLeftSlide(MyApp.getContext()));
        mIdRecentLayout.setChecked(DataUtil.getHideRecent(MyApp.getContext()));
        // This uses the same title format as the edit callback, so the text matches after a
        // restart.
        mIdHideTimeLayout.setTitle("延时消失时间：" + SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "毫秒");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each cast must match the view type declared in vt_side_setting; a mismatch throws
     * ClassCastException as the screen opens.
     */
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdSeekbarAlpha = (SeekBar) findViewById(R.id.id_seekbar_alpha);
        mIdSeekbarWidth = (SeekBar) findViewById(R.id.id_seekbar_width);
        mIdSeekbarHeight = (SeekBar) findViewById(R.id.id_seekbar_height);
        mIdSeekbarTop = (SeekBar) findViewById(R.id.id_seekbar_top);
        mIdVibraryLayout = (MyNameDetailView) findViewById(R.id.id_vibrary_layout);
        mIdLeftLayout = (MyNameDetailView) findViewById(R.id.id_left_layout);
        mIdRecentLayout = (MyNameDetailView) findViewById(R.id.id_recent_layout);
        mIdHideTimeLayout = (MyNameDetailView) findViewById(R.id.id_hide_time_layout);
        mIdSafeLayout = (MyNameDetailView) findViewById(R.id.id_safe_layout);
    }

    /**
     * On every refusal or failure path this switch is forced back to false, so its checked state
     * follows only the permission and DoubleUtils checks.
     */
    private MyNameDetailView mIdSafeLayout;
    TitleBarView mIdTitleBar;
    SeekBar mIdSeekbarAlpha;
    SeekBar mIdSeekbarWidth;
    SeekBar mIdSeekbarHeight;
    SeekBar mIdSeekbarTop;
    MyNameDetailView mIdVibraryLayout;
    MyNameDetailView mIdLeftLayout;
    MyNameDetailView mIdRecentLayout;
    MyNameDetailView mIdHideTimeLayout;
}
