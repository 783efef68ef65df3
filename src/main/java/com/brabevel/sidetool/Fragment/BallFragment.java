/*
 * Shows the floating-ball page. On each resume it reads the overlay permission and the stored
 * show-ball flag into the switch and the permission banner. It then queries the false binding list
 * and shows it in a list whose extra last row adds a binding. The switch, the title bar's back
 * button and that add row lead to preference writes, the float view SDK or BindActionActivity.
 * Before that activity starts, DataUtil.variable is set to false so the editor works on the same
 * list. A delete writes to the database and then re-queries, which rebuilds the adapter.
 */
package com.brabevel.sidetool.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.sidetool.AD.ADSDK;
import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.inteface.OnBasicListener;
import com.brabevel.sidetool.Action.ActionData;
import com.brabevel.sidetool.Action.AutoUtils;
import com.brabevel.sidetool.Action.DoActionUtils;
import com.brabevel.sidetool.Activity.BallSettingActivity;
import com.brabevel.sidetool.Bean.BindBean;
import com.brabevel.sidetool.Bean.BindBeanSqlUtil;
import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Side.BindActionActivity;
import com.brabevel.sidetool.Util.ApplicationInfoUtil;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.sidetool.Util.LayoutDialogUtil;
import com.brabevel.sidetool.Util.RandomUtil;
import com.brabevel.sidetool.View.MyPerssionView;
import com.brabevel.sidetool.wxapi.YYPaySDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the floating-ball bindings (rows queried with mVariable false), with a switch that stores
 * whether the ball is shown and shows or removes it, and a banner for the overlay permission.
 */
public class BallFragment extends Fragment implements View.OnClickListener {
    /**
     * Set by the one-argument constructor, or from the hosting activity in onCreateView when null.
     * Every intent, dialog, preference call and Glide call here uses it.
     */
    private Context mContext;
    private Intent mIntent;
    /**
     * Filled by showListView on each resume and after each delete. addBallMethod reads its size
     * for the five-binding cap, so it is null until onResume has run once.
     */
    private List<BindBean> mBallBeanList;
    /**
     * Set to false in onCreateView and passed to searchLists to pick the floating-ball bindings.
     * It matches the false written to DataUtil.variable before BindActionActivity starts.
     */
    private boolean mVariable;
    TitleBarView mIdTitleFloat;
    SwitchCompat mIdBallFloatSwitch;
    MyPerssionView mIdBallPerFloat;
    ListView mIdBallFloatListview;
    LinearLayout mIdBallBg;


    public BallFragment() {
    }

    /**
     * Keeps the given context for later calls. When the system re-creates the fragment it uses the
     * empty constructor instead, and onCreateView fills the gap.
     */
    public BallFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the system with the no-argument constructor, it takes its activity.
        if (mContext == null) {
            mContext = getActivity();
        }
        // Views are looked up once here and kept in the package-private fields that onResume and
        // onClick use later.
        View view = inflater.inflate(R.layout.fragment_ball, null);
        mIdTitleFloat = (TitleBarView) view.findViewById(R.id.id_title_float);
        mIdBallFloatSwitch = (SwitchCompat) view.findViewById(R.id.id_ball_float_switch);
        mIdBallPerFloat = (MyPerssionView) view.findViewById(R.id.id_ball_per_float);
        mIdBallFloatListview = (ListView) view.findViewById(R.id.id_ball_float_listview);
        mIdBallBg = (LinearLayout) view.findViewById(R.id.id_ball_bg);
        mIdBallFloatSwitch.setOnClickListener(this);
        mVariable = false;
        Log.d("BallFragment", "ADSDK.mIsGDT:" + ADSDK.mIsGDT);


        // The back button acts as an add button and runs the same capped path as the list's add
        // row. The menu button opens BallSettingActivity.
        mIdTitleFloat.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                addBallMethod();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                startActivity(new Intent(mContext, BallSettingActivity.class));
            }
        });

        // The banner reacts only while it shows NO: a bottom dialog explains the overlay
        // permission, and a confirmed dialog (flag true) calls YYPerUtils.openOp. The banner state
        // itself is refreshed on the next onResume.
        mIdBallPerFloat.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType type) {
                if (type == MyPerssionView.ShowType.NO) {
                    List<LayoutDialogUtil.PermissionBean> bs = new ArrayList<LayoutDialogUtil.PermissionBean>();
                    bs.add(new LayoutDialogUtil.PermissionBean(R.drawable.per_power, "悬浮球权限", "双击桌面和悬浮球锁屏均需要用到此权限哦！"));
                    LayoutDialogUtil.getInstance().buttomPermissonDialog(mContext, bs, new
                            OnBasicListener() {

                                @Override
                                public void result(boolean flag, String msg) {
                                    if (flag) {
                                        YYPerUtils.openOp();
                                    }
                                }
                            });
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (YYPerUtils.hasOp()) {
            mIdBallFloatSwitch.setChecked(DataUtil.getShowBall(mContext));
            mIdBallPerFloat.showType(MyPerssionView.ShowType.YES);
        } else {
            mIdBallFloatSwitch.setChecked(false);
            mIdBallPerFloat.showType(MyPerssionView.ShowType.NO);
        }
        mIdBallFloatSwitch.setChecked(DataUtil.getShowBall(mContext));

        showListView();
    }

    /**
     * Re-queries storage and installs a new adapter each time instead of updating the old list, so
     * the rows match the database after a delete or an edit.
     */
    private void showListView() {
        mBallBeanList = BindBeanSqlUtil.getInstance().searchLists(mVariable);
        mIdBallFloatListview.setAdapter(new FlaotAdapter(mBallBeanList));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_ball_float_switch) {
            // Without the overlay permission, the tap sends the user to grant it and undoes the
            // toggle. Storing false also keeps onResume from turning the switch back on.
            if (!YYPerUtils.hasOp()) {
                YYPerUtils.openOp();
                mIdBallFloatSwitch.setChecked(false);
                DataUtil.setShowBall(mContext, false);
                return;
            }
            // When checked, the flag is stored first, then MyApp shows its float view and the SDK
            // is asked to show it with the "locationMove" argument.
            if (mIdBallFloatSwitch.isChecked()) {
                DataUtil.setShowBall(mContext, true);
                MyApp.getInstance().showFloatView();
                YYFloatViewSDK.getInstance().show("locationMove");
            } else {
                DataUtil.setShowBall(mContext, false);
                YYFloatViewSDK.getInstance().remove();
            }
        }

    }


    /**
     * Shows every binding plus one trailing add row. For example, with 3 bindings getCount returns
     * 4, and position 3, equal to mList.size(), is the add row. Each getView call inflates a new
     * row and binds its own listeners.
     */
    private class FlaotAdapter extends BaseAdapter {
        private List<BindBean> mList;

        public FlaotAdapter(List<BindBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View itemView = View.inflate(mContext, R.layout.item_float_edit, null);
            LinearLayout mainLayout = (LinearLayout) itemView.findViewById(R.id.id_press_main);
            TextView addLayout = (TextView) itemView.findViewById(R.id.id_add);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.id_img);
            ImageView appImageView = (ImageView) itemView.findViewById(R.id.id_icon);
            TextView actionName = (TextView) itemView.findViewById(R.id.id_action_name);
            TextView actionRemark = (TextView) itemView.findViewById(R.id.id_action_detail);
            ImageView delAction = (ImageView) itemView.findViewById(R.id.id_action_clear);
            ImageView play = (ImageView) itemView.findViewById(R.id.id_play);
            // The extra position from getCount hides the binding layout and shows only the add
            // entry.
            if (position == mList.size()) {
                addLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                addLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addBallMethod();
                    }
                });
            } else {
                addLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                // Final so the anonymous listeners below can capture this row's binding.
                final BindBean bindBean = mList.get(position);
                delAction.setVisibility(View.VISIBLE);
                delAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After deleting by id, showListView swaps in a new adapter, so this
                        // adapter's mList is not read again.
                        BindBeanSqlUtil.getInstance().delByID(bindBean.getBindID());
                        showListView();
                    }
                });
                actionName.setText(bindBean.getBindName());
                // valueOf throws IllegalArgumentException if the stored action type is not the
                // name of an ActionEnum constant.
                ActionData.ActionEnum ae = ActionData.ActionEnum.valueOf(bindBean.getBindActionType());
                if (ae.isHasDetail()) {
                    actionRemark.setVisibility(View.VISIBLE);
                    actionRemark.setText(AutoUtils.getRemark(bindBean));
                } else {
                    actionRemark.setVisibility(View.GONE);
                }
                // App-open bindings show the target app's icon, looked up from the binding's
                // detail JSON. Every other action shows the enum's own image.
                if (ae.equals(ActionData.ActionEnum.APP_OPEN)) {
                    appImageView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    Drawable appIcon = ApplicationInfoUtil.findAppIcon(
                            mContext, bindBean.getDetailJson());
                    Glide.with(mContext).load(appIcon).into(appImageView);
                } else {
                    appImageView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(ae.getActionImg()).into(imageView);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mContext, BindActionActivity.class);
                        // Passing bindID opens BindActionActivity on this binding. addBallMethod
                        // starts it without the extra. Both set the list the editor targets.
                        DataUtil.variable = false;
                        mIntent.putExtra("bindID", bindBean.getBindID());
                        startActivity(mIntent);
                    }
                });

                play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action runs immediately when ADSDK.mIsGDT is set or the user is VIP.
                        if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                            DoActionUtils.doAction(mContext, bindBean);
                        } else {
                            // Non-VIP users occasionally see an ad before the action runs
                            int num = RandomUtil.getRandomNum(1, 6);
                            // The ad is shown only when the random draw is 3. The action then runs
                            // in the finish callback whatever its flag, so it is delayed, never
                            // skipped.
                            if (num == 3) {
                                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                    @Override
                                    public void result(boolean flag) {
                                        DoActionUtils.doAction(mContext, bindBean);
                                    }
                                });
                            } else {
                                DoActionUtils.doAction(mContext, bindBean);
                            }
                        }
                    }
                });
            }
            return itemView;
        }
    }

    /**
     * Called from the title bar and from the add row. With ADSDK.mIsGDT unset, a non-VIP user with
     * 5 bindings (5 >= 5) gets the VIP prompt and nothing starts; with 4 bindings the editor
     * opens.
     */
    private void addBallMethod() {
        if (!ADSDK.mIsGDT) {
            if (mBallBeanList.size() >= 5) {
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    YYPaySDK.checkVIP(mContext, "非会员最多只能绑定5个动作哦！");
                    return;
                }
            }
        }

        // Set before the activity starts, so the new binding goes into the list that
        // searchLists(false) returns here.
        DataUtil.variable = false;
        mIntent = new Intent(mContext, BindActionActivity.class);
        startActivity(mIntent);

    }
}
