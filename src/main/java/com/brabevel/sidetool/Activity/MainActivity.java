/*
 * Hosts the main screen: a bottom navigation that swaps three fragments into one frame, plus the
 * startup work. In non-debug builds onCreate checks the app signature through YYSDK and calls
 * MyApp's exit when it does not match. On first run it seeds defaults, then builds the menu. When
 * YYPerUtils.hasOp() is true, it shows the side view and the floating ball according to their
 * stored switches. onResume re-applies the hide-from-recents setting every time the screen
 * returns.
 */
package com.brabevel.sidetool.Activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.Action.ActionData;
import com.brabevel.sidetool.Bean.BindBean;
import com.brabevel.sidetool.Bean.BindBeanSqlUtil;
import com.brabevel.sidetool.Fragment.BallFragment;
import com.brabevel.sidetool.Fragment.SideFragment;
import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Util.ActivityUtil;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.sidetool.Util.DebugUtli;
import com.brabevel.sidetool.Util.TimeUtils;
import com.brabevel.sidetool.wxapi.PaySettingFragment;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.SignEnum;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    FrameLayout mIdMainFramelayout;
    BottomNavigationView mNavigation;

    /**
     * Each fragment is created once in setMenu and reused, so switching tabs replaces the frame's
     * content with the same instance.
     */
    private SideFragment mSlideFragment;
    private BallFragment mBallFragment;
    private PaySettingFragment mPaySettingFragment;
    private Intent mIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vt_main);
        initView();
        if(!DebugUtli.isDebugVersion(MyApp.getContext())){
            if(YYSDK.getInstance().isRightSign(SignEnum.alijia2021)){
            }else{
                MyApp.getInstance().exit();
            }
        }
        // Runs only while the first-run flag is set. It seeds the ball position at 300,300, size
        // 150 and alpha 1000, which BallSettingActivity shows as progress 15 and 100. It also adds
        // eight default bindings, four visible and four hidden, and clears the flag only after all
        // of these are written.
        if (DataUtil.getFisrtData(MyApp.getContext())) {
            DataUtil.setlocation(this,300,"X");
            DataUtil.setlocation(this,300,"Y");
            DataUtil.setSize(this,150);
            DataUtil.setAlpha(this,1000);
            addDefaultBind(true, ActionData.ActionEnum.TOOL_WX_SAO);
            addDefaultBind(true, ActionData.ActionEnum.Link0);
            addDefaultBind(true, ActionData.ActionEnum.Link47);
            addDefaultBind(true, ActionData.ActionEnum.Link125);
            addDefaultBind(false, ActionData.ActionEnum.TOOL_SHORTCUT_FULL);
            addDefaultBind(false, ActionData.ActionEnum.TOOL_ZXING_RESLOVE);
            addDefaultBind(false, ActionData.ActionEnum.TOOL_ZFB_SAO);
            addDefaultBind(false, ActionData.ActionEnum.TOOL_WX_SAO);
            DataUtil.setFisrtData(MyApp.getContext(),false);
        }
        setMenu();
        // Both floating views are shown only when YYPerUtils.hasOp() returns true; each is then
        // gated by its own stored switch.
        if(YYPerUtils.hasOp()){
            if(DataUtil.getShowFlow(MyApp.getContext())){
                MyApp.getInstance().showSlideView();
            }
            if(DataUtil.getShowBall(MyApp.getContext())){
                MyApp.getInstance().showFloatView();
                YYFloatViewSDK.getInstance().show("locationMove");
            }
        }
        //隐藏入口
        if(DebugUtli.isDebugVersion(MyApp.getContext())){
            // The long-press entry on the navigation bar is registered only in debug builds.
            mNavigation.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, youyislidtoolYYUserActivity001.class);
                    return true;
                }
            });
        }
    }

    /**
     * Builds a BindBean from the action enum and adds it through BindBeanSqlUtil. The action name
     * fills two fields, and the enum's toString and its remark fill one each. Two fresh IDs come
     * from TimeUtils, and the remaining fields get null, an empty string and zero.
     */
    private void addDefaultBind(boolean visible, ActionData.ActionEnum item) {
        BindBeanSqlUtil.getInstance().add(new BindBean(null,
                TimeUtils.createID(),
                item.getActionName(),
                item.toString(),
                item.getActionName(),
                item.getActionRemark(),
                "",
                0,
                TimeUtils.createActionID(),
                visible));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so a change to the setting made on another screen applies
        // when the user comes back.
        if (DataUtil.getHideRecent(MyApp.getContext())) {
            setHideFromRecent(true);
        } else {
            setHideFromRecent(false);
        }
    }

    private void setHideFromRecent(boolean hide) {
        // getSystemService(Class) needs API 23, hence the M check; on older versions nothing is
        // changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityManager am = getSystemService(ActivityManager.class);
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            // Applies the flag to each task this app currently has.
            for (ActivityManager.AppTask task : tasks) {
                task.setExcludeFromRecents(hide);
            }
        }

    }

    private void setMenu() {

        mSlideFragment = new SideFragment(this);
        mBallFragment = new BallFragment(this);
        mPaySettingFragment = new PaySettingFragment(this);

        MainActivityHelper.disableShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_menu_setting:
                        // commitAllowingStateLoss lets the swap proceed even after state has been
                        // saved, at the cost that it may not survive a state restore.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mPaySettingFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_slide:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSlideFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_float:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mBallFragment).commitAllowingStateLoss();
                        break;
                }
                return true;
            }
        });
        // Selecting the slide tab fires the listener set above, so the side fragment becomes the
        // first content shown. The listener must therefore be registered before this call.
        mNavigation.setSelectedItemId(R.id.id_menu_slide);
    }

    private void initView() {
        mIdMainFramelayout = findViewById(R.id.id_main_framelayout);
        mNavigation = findViewById(R.id.navigation);
    }


}
