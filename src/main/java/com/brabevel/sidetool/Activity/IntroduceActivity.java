/*
 * Runs a full-screen intro pager of three pages with a spring indicator. The start button on the
 * last page records that the guide was shown, opens FirstActivity and closes this screen. The
 * pages are inflated once into mViewList, and the adapter hands those same View instances to the
 * pager, adding and removing them as pages come and go. Back is intercepted for a double-press
 * exit: a press outside the two-second window shows a toast, and a second press inside it
 * finishes.
 */
package com.brabevel.sidetool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brabevel.sidetool.AD.FirstActivity;
import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import github.chenupt.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

public class IntroduceActivity extends BaseActivity {
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at zero
     * makes the first press always fall outside the two-second window.
     */
    private long exitTime = 0;

    private List<View> mViewList;

    ViewPager mIdViewpager;
    SpringIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why it comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vt_introduce);
        initView();
        setViewpager();
    }

    private void setViewpager() {
        mViewList = new ArrayList<>();
        View mView01 = View.inflate(this, R.layout.vt_help01, null);
        View mView02 = View.inflate(this, R.layout.vt_help02, null);
        // The third page uses the vt_help05 layout and holds the start button.
        View mView03 = View.inflate(this, R.layout.vt_help05, null);
        TextView mIdStartTV = mView03.findViewById(R.id.id_start);
        mIdStartTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persists the guide-shown flag before leaving. finish then removes the intro from
                // the back stack, so back from FirstActivity does not return here.
                DataUtil.setHasShowGuide(IntroduceActivity.this, true);
                Intent intent = new Intent(IntroduceActivity.this,FirstActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mViewList.add(mView01);
        mViewList.add(mView02);
        mViewList.add(mView03);
        // The adapter is set before the indicator is attached, so the pager already has its pages
        // when the indicator is linked to it.
        mIdViewpager.setAdapter(new MyApdapter());
        mIndicator.setViewPager(mIdViewpager);
    }

    private void initView() {
        mIdViewpager = findViewById(R.id.id_viewpager);
        mIndicator = findViewById(R.id.indicator);
    }

    private class MyApdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the View itself, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the pre-inflated view rather than a new one. A view can have only one
            // parent, so destroyItem must remove it before the pager adds it again.
            View mView = mViewList.get(position);
            container.addView(mView);
            return mView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // One-based page titles: position 0 yields "1".
            return position + 1 + "";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                exit();
                // Returning false without calling super stops back from closing the screen
                // directly, leaving the decision to exit.
                return false;
            }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        try {
            // For example, a first press at time T shows the toast and stores T. A press at T+1500
            // gives 1500, which is not over 2000, so it finishes. A press at T+2500 instead shows
            // the toast again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                YYSDK.toast(YYSDK.YToastEnum.normal,"再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
