/*
 * Shows the edge-slide page, which works on the bindings stored under the true list flag. On each
 * resume, checkPerMission loads the stored show-slide flag into the switch and sets two permission
 * banners from the overlay and background-popup checks. showListView then re-queries the bindings
 * into a list that ends with an add row. The switch stores the flag and either asks MyApp to show
 * the slide view or has SlideViewSDK destroy it. Adding or editing opens BindActionActivity after
 * DataUtil.variable is set to true, and non-VIP users are capped at five bindings unless
 * ADSDK.mIsGDT is set.
 */
package com.brabevel.sidetool.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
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
import com.brabevel.sidetool.Bean.BindBean;
import com.brabevel.sidetool.Bean.BindBeanSqlUtil;
import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Side.BindActionActivity;
import com.brabevel.sidetool.Side.SideSettingActivity;
import com.brabevel.sidetool.Util.ActivityUtil;
import com.brabevel.sidetool.Util.ApplicationInfoUtil;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.sidetool.Util.LayoutDialogUtil;
import com.brabevel.sidetool.Util.RandomUtil;
import com.brabevel.sidetool.View.MyPerssionView;
import com.brabevel.sidetool.wxapi.YYPaySDK;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class SideFragment extends Fragment implements View.OnClickListener {
    /**
     * Comes from the one-argument constructor, or from the hosting activity in onCreateView when
     * null. Every intent, dialog, preference call and Glide call uses it.
     */
    private Context mContext;
    private Intent mIntent;
    /**
     * Reloaded by showListView on each resume and after each delete. addMethod reads its size for
     * the cap, so it stays null until onResume has run once.
     */
    private List<BindBean> mSlideBeanList;
    /**
     * Fixed to true in onCreateView, so searchLists returns the slide bindings. It matches the
     * true written to DataUtil.variable before BindActionActivity starts.
     */
    private boolean mVariable;

    TitleBarView mIdTitleBar;
    SwitchCompat mIdFloatSwitch;
    MyPerssionView mIdPerFloat;
    /**
     * Banner for the background pop-up permission, set from YYPerUtils.hasBgOp. Its dialog opens
     * the app's settings page by package name rather than requesting the permission directly.
     */
    MyPerssionView mIdPerMi;
    ListView mIdFloatListview;
    LinearLayout mIdBgLayout;


    public SideFragment() {
    }

    /**
     * Stores the context. A system re-creation goes through the empty constructor, and
     * onCreateView then takes the activity instead.
     */
    public SideFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the system with the no-argument constructor, it takes its activity.
        if (mContext == null) {
            mContext = getActivity();
        }
        // The views found here are kept in package-private fields that checkPerMission,
        // showListView and onClick use after onCreateView.
        View view = inflater.inflate(R.layout.fragment_side, null);
        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdFloatSwitch = (SwitchCompat) view.findViewById(R.id.id_float_switch);
        mIdPerFloat = (MyPerssionView) view.findViewById(R.id.id_per_float);
        mIdPerMi = (MyPerssionView) view.findViewById(R.id.id_per_mi);
        mIdFloatListview = (ListView) view.findViewById(R.id.id_float_listview);
        mIdBgLayout = (LinearLayout) view.findViewById(R.id.id_bg_layout);

        mIdFloatSwitch.setOnClickListener(this);

        mVariable = true;

        // The back button is used to add a binding through the same capped path as the add row.
        // The menu button opens SideSettingActivity through ActivityUtil.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                addMethod();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(mContext, SideSettingActivity.class);
            }
        });


        // Only the listeners are set here. The YES or NO state they check is set later, by
        // checkPerMission on each resume.
        setPerClick();

        return view;
    }

    /**
     * Both banners react only in their NO state, each showing a bottom dialog with one permission
     * entry. When the dialog is confirmed (flag true), mIdPerMi leads to the app's settings page
     * and mIdPerFloat calls YYPerUtils.openOp.
     */
    private void setPerClick() {

        mIdPerMi.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType type) {
                if (type == MyPerssionView.ShowType.NO) {
                    List<LayoutDialogUtil.PermissionBean> bs = new ArrayList<LayoutDialogUtil.PermissionBean>();
                    bs.add(new LayoutDialogUtil.PermissionBean(R.drawable.per_power, "允许后台弹出窗口", "部分手机需要开启此权限才可以正常运行！"));
                    LayoutDialogUtil.getInstance().buttomPermissonDialog(mContext, bs, new
                            OnBasicListener() {

                                @Override
                                public void result(boolean flag, String msg) {
                                    if (flag) {
                                        YYPerUtils.gotoSettingByPackName(MyApp.getContext(), MyApp.getContext().getPackageName());
                                    }
                                }
                            });
                }
            }
        });

        mIdPerFloat.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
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
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPerMission();
        showListView();
    }

    private void checkPerMission() {
        // The switch shows only the stored flag, whatever the permissions are. The two banners
        // report the overlay and background-popup permissions separately.
        mIdFloatSwitch.setChecked(DataUtil.getShowFlow(mContext));
        if (YYPerUtils.hasOp()) {
            mIdPerFloat.showType(MyPerssionView.ShowType.YES);
        } else {
            mIdPerFloat.showType(MyPerssionView.ShowType.NO);
        }

        if (YYPerUtils.hasBgOp()) {
            mIdPerMi.showType(MyPerssionView.ShowType.YES);
        } else {
            mIdPerMi.showType(MyPerssionView.ShowType.NO);
        }
    }

    /**
     * Builds a new adapter from a fresh query each time rather than changing the old list, so the
     * rows follow the database after edits and deletes.
     */
    private void showListView() {
        mSlideBeanList = BindBeanSqlUtil.getInstance().searchLists(mVariable);
        mIdFloatListview.setAdapter(new FlaotAdapter(mSlideBeanList));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_float_switch) {
            if (mIdFloatSwitch.isChecked()) {
                DataUtil.setShowFlow(mContext, true);
                MyApp.getInstance().showSlideView();
            } else {
                DataUtil.setShowFlow(mContext, false);
                SlideViewSDK.destroy();
            }
        }

    }


    /**
     * Lists each binding plus a trailing add row. For example, with 2 bindings getCount returns 3
     * and position 2 is the add row. Each getView call inflates a new row and attaches its own
     * listeners.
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
            // The position equal to the list size is the extra row counted by getCount. It hides
            // the binding layout and starts the capped add path.
            if (position == mList.size()) {
                addLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                addLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addMethod();
                    }
                });
            } else {
                addLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                // Final so the delete, edit and play listeners can capture this row's binding.
                final BindBean bindBean = mList.get(position);
                delAction.setVisibility(View.VISIBLE);
                delAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the row by id, then showListView re-queries and replaces the
                        // adapter. The stale mList is not used again.
                        BindBeanSqlUtil.getInstance().delByID(bindBean.getBindID());
                        showListView();
                    }
                });
                actionName.setText(bindBean.getBindName());
                // Throws IllegalArgumentException when the stored action type does not name an
                // ActionEnum constant. The remark line appears only for actions whose enum entry
                // has details.
                ActionData.ActionEnum ae = ActionData.ActionEnum.valueOf(bindBean.getBindActionType());
                if (ae.isHasDetail()) {
                    actionRemark.setVisibility(View.VISIBLE);
                    actionRemark.setText(AutoUtils.getRemark(bindBean));
                } else {
                    actionRemark.setVisibility(View.GONE);
                }
                // App-open bindings load the target app's icon, found from the detail JSON. All
                // other actions load the image tied to their enum constant.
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
                        // Opening with bindID edits this binding. addMethod starts the same
                        // activity without it to create one. Both set the list the editor targets.
                        DataUtil.variable = true;
                        mIntent.putExtra("bindID", bindBean.getBindID());
                        startActivity(mIntent);
                    }
                });
                play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With ADSDK.mIsGDT set or a VIP user, the action runs at once.
                        if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                            DoActionUtils.doAction(mContext, bindBean);
                        } else {
                            // Non-VIP users occasionally see an ad before the action runs
                            int num = RandomUtil.getRandomNum(1, 6);
                            // An ad comes first only when the draw is 3, and the action then runs
                            // in the finish callback whatever the flag, so it is delayed but still
                            // performed.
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
     * Reached from the title bar and the add row. With ADSDK.mIsGDT unset, 5 or more slide
     * bindings and no VIP, the prompt is shown and nothing starts. At 4 bindings the editor opens.
     */
    private void addMethod() {
        if (!ADSDK.mIsGDT) {
            if (mSlideBeanList.size() >= 5) {
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    YYPaySDK.checkVIP(mContext, "非会员最多只能绑定5个动作哦！");
                    return;
                }
            }
        }
        // Set before the activity starts, so the new binding is stored in the list that
        // searchLists(true) returns for this page.
        DataUtil.variable = true;
        mIntent = new Intent(mContext, BindActionActivity.class);
        startActivity(mIntent);
    }
}
