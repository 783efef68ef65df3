/*
 * Shows a screen for choosing actions to bind, with one tab per ActionData.GroupEnum value. A
 * ViewPager holds one BindFragment per group, and a TabLayout mirrors the pager using each group's
 * name as its title. The bind ID from the launching intent and the DataUtil.variable flag are read
 * in onCreate and passed to every fragment. The flag also chooses one of two screen titles.
 */
package com.brabevel.sidetool.Side;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.brabevel.sidetool.Action.ActionData;
import com.brabevel.sidetool.Action.BindFragment;
import com.brabevel.sidetool.Activity.BaseActivity;
import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class BindActionActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    TabLayout mTabLayout;
    ViewPager mIdViewpager;
    private MyPagerAdpater adpater;
    private String mBindID;
    private ActionData.GroupEnum[] mGroupEnums;
    private boolean mVariable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vt_bind_action);
        initView();
        // The group array, the flag and mBindID must all be set before the adapter is created
        // below, because getCount and getItem read them.
        mGroupEnums = ActionData.GroupEnum.values();
        mVariable = DataUtil.variable;
        if (mVariable) {
            mIdTitleBar.setTitle("侧滑功能设置");
        } else {
            mIdTitleBar.setTitle("悬浮球功能设置");
        }
        mBindID = getIntent().getStringExtra("bindID");
        Log.d("BindActionActivity", "mBindID" + mBindID);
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
        adpater = new MyPagerAdpater(getSupportFragmentManager());
        // Four pages are kept alive on each side of the current one, so with up to nine groups no
        // BindFragment is destroyed while swiping.
        mIdViewpager.setOffscreenPageLimit(4);
        mIdViewpager.setAdapter(adpater);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//这里是标签的模式
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle, so the
        // adapter has to be set on the pager first.
        mTabLayout.setupWithViewPager(mIdViewpager);
        // 设置未选中,与选中模式的颜色,前为未选中,后为选中.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text_color), getResources().getColor(R.color.colorAccent));
        mIdViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mIdViewpager = (ViewPager) findViewById(R.id.id_viewpager);
    }

    class MyPagerAdpater extends FragmentPagerAdapter {

        public MyPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // There is one page per enum constant, in the declaration order that values() returns.
            return mGroupEnums.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet,
            // and each call builds a new BindFragment for that group.
            return new BindFragment(BindActionActivity.this, mBindID, mGroupEnums[position], mVariable);
        }

        //设置表头的字符集合.
        @Override
        public CharSequence getPageTitle(int position) {
            return mGroupEnums[position].getGroupName();
        }

    }

}
