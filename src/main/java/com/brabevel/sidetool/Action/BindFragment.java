/*
 * Lists the actions of one group for the user to pick from, and saves the pick as a BindBean
 * through BindBeanSqlUtil. With no bind ID it creates a new record; otherwise it updates the
 * stored one. init builds the list, either from the installed apps that LoopUtils returns through
 * a callback or from every ActionEnum constant of the group. ObjAdapter draws each row, marks the
 * currently bound action and handles taps. Actions that need a detail first open a switch, slider
 * or text dialog whose listener feeds resultDetailBean; others save directly. Each save ends in
 * finishMethod, which closes the hosting activity, sometimes after an ad.
 */
package com.brabevel.sidetool.Action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.sidetool.AD.ADSDK;
import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.inteface.OnBasicListener;
import com.brabevel.sidetool.Bean.AppBean;
import com.brabevel.sidetool.Bean.BindBean;
import com.brabevel.sidetool.Bean.BindBeanSqlUtil;
import com.brabevel.sidetool.Bean.ChoseActionBean;
import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Util.DataUtil;
import com.brabevel.sidetool.Util.EditDialogUtil;
import com.brabevel.sidetool.Util.LayoutDialogUtil;
import com.brabevel.sidetool.Util.LoopUtils;
import com.brabevel.sidetool.Util.RandomUtil;
import com.brabevel.sidetool.Util.TimeUtils;
import com.brabevel.sidetool.wxapi.YYPaySDK;
import com.brabevel.yyviewsdklibrary.View.MyButtomView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BindFragment extends Fragment{

    /**
     * Set in onAttach; onCreateView copies it into the static mContext.
     */
    Activity mActivity;

    /**
     * Empty or null means a new binding is created; otherwise it is the ID of the record to
     * overwrite.
     */
    private  String mBindID;
    /**
     * Chooses which entries init lists; APP takes the installed-app path, every other group takes
     * the enum path.
     */
    private ActionData.GroupEnum mGroupEnum;
    /**
     * Written to new records, and to updated records only on the no-detail path.
     */
    private boolean mVariable;

    /**
     * Static, so it holds the context given by the last constructed or attached instance; the
     * no-argument constructor leaves it unchanged.
     */
    private static Context mContext;

    EditText mIdSearchEdit;
    ImageView mIdClear;
    LinearLayout mIdSearchLayout;
    TextView mIdLoading;
    ListView mIdListview;

    private String mSearchName;

    /**
     * Loaded once, in the constructor or onCreate, and used only by the adapter to mark the bound
     * row. Null means nothing is bound yet, so every row shows unchecked.
     */
    private BindBean mBindBean;
    /**
     * Master list shared with the adapter; search builds filtered copies and never changes it.
     */
    private List<ChoseActionBean> mChoseActionBeanList;
    private ObjAdapter mObjAdapter;

    public BindFragment(Context context,String bindID,ActionData.GroupEnum groupEnum,boolean variable){
        mContext=context;
        this.mBindID=bindID;
        this.mGroupEnum=groupEnum;
        // The bound record is looked up at once, so the database must be ready when the fragment
        // is constructed.
        this.mBindBean = BindBeanSqlUtil.getInstance().searchByID(mBindID);
        this.mVariable=variable;
        // Kept as arguments, so a fragment the system rebuilds with the no-argument constructor
        // gets them back in onCreate.
        Bundle args=new Bundle();
        args.putString("bindID",bindID);
        args.putSerializable("groupEnum",groupEnum);
        args.putBoolean("variable",variable);
        setArguments(args);
    }

    public BindFragment () {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null group means the fields were not set by the four-argument constructor, so they are
        // restored from the arguments saved there.
        if(mGroupEnum==null&&getArguments()!=null){
            mBindID=getArguments().getString("bindID");
            mGroupEnum=(ActionData.GroupEnum)getArguments().getSerializable("groupEnum");
            mVariable=getArguments().getBoolean("variable");
            mBindBean=BindBeanSqlUtil.getInstance().searchByID(mBindID);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity=activity;
    }

    public Activity getMyActivity(){
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the attached activity from here on, so inflation, Glide, dialogs and the Activity
        // casts in finishMethod use the live activity, not one left by an earlier instance.
        if(mContext!=getMyActivity()){
            mContext= getMyActivity();
        }
        // Inflates with the static context, which is the activity this fragment is attached to,
        // also when the system rebuilt it with the no-argument constructor.
        View view = View.inflate(mContext, R.layout.fragment_bind_action, null);
        mIdSearchEdit = (EditText) view.findViewById(R.id.id_search_edit);
        mIdClear = (ImageView) view.findViewById(R.id.id_clear);
        mIdSearchLayout = (LinearLayout) view.findViewById(R.id.id_search_layout);
        mIdLoading = (TextView) view.findViewById(R.id.id_loading);
        mIdListview = (ListView) view.findViewById(R.id.id_listview);
        // init needs the views found above, so it must come after these lookups.
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * setFind runs first so the search watcher exists. A fresh list is made on every call, and the
     * adapter is created last, over that same list.
     */
    public void init(){
        setFind();
        mChoseActionBeanList = new ArrayList<>();
        switch (mGroupEnum){
            case APP:
                mIdLoading.setVisibility(View.VISIBLE);
                mIdListview.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.VISIBLE);
                // Each installed app becomes an APP_OPEN entry whose detail is its package name
                // and whose icon is its drawable. Every setData here passes an empty search name,
                // so rows show without highlighting.
                LoopUtils.getAllAPP(new LoopUtils.OnAppListListener() {
                    @Override
                    public void result(List<AppBean> list) {
                        mIdLoading.setVisibility(View.GONE);
                        mIdListview.setVisibility(View.VISIBLE);
                        // An empty result hides the loading text and leaves an empty list.
                        if(list.size()>0){
                            Iterator<AppBean> iterator= list.iterator();
                            while (iterator.hasNext()){
                                AppBean bean=iterator.next();
                                Drawable drawable=bean.getAppIcon();
                                ChoseActionBean choseActionBean=new ChoseActionBean(ActionData.GroupEnum.APP,ActionData.ActionEnum.APP_OPEN,bean.getAppName(),bean.getPackageName(),drawable);
                                mChoseActionBeanList.add(choseActionBean);
                                if(mObjAdapter!=null){
                                    mObjAdapter.setData(mChoseActionBeanList,"");
                                }
                            }
                        }
                    }
                });
                break;
            default:
                // Group lists are not filtered, so the search bar is hidden.
                mIdSearchLayout.setVisibility(View.GONE);
                // Entries follow ActionEnum declaration order, keeping only the constants whose
                // group equals mGroupEnum.
                for (ActionData.ActionEnum actionEnum: ActionData.ActionEnum.values()) {
                    if(actionEnum.getGroupType().equals(mGroupEnum)){
                        add(actionEnum);
                    }
                }
                break;
        }

        // The adapter gets the same list object, so entries the app callback adds later appear
        // once setData refreshes it.
        mObjAdapter=new ObjAdapter(mChoseActionBeanList);
        mIdListview.setAdapter(mObjAdapter);
    }

    /**
     * 添加View
     */
    private void add(ActionData.ActionEnum... actionEnum){
        for (ActionData.ActionEnum ae:actionEnum) {
            mChoseActionBeanList.add(new ChoseActionBean(ae.getGroupType(),ae,ae.getActionName(),"",null));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Saves an action that came with a dialog result as its detail. The record name is the action
     * name, not a row name. Afterwards the activity is closed through finishMethod.
     */
    private void resultDetailBean(ActionData.ActionEnum mActionType,String detailJson){
        if(TextUtils.isEmpty(mBindID)){
            // Like the no-detail path in the adapter, this takes the editor's own mVariable.
            BindBeanSqlUtil.getInstance().add(new BindBean(null, TimeUtils.createID(),mActionType.getActionName(),mActionType.toString(),mActionType.getActionName(),mActionType.getActionRemark(),detailJson,0, TimeUtils.createActionID(), mVariable));
        }else {
            // The record for mBindID must still exist here; a null result would throw on the first
            // setter.
            BindBean bindBean=BindBeanSqlUtil.getInstance().searchByID(mBindID);
            bindBean.setBindName(mActionType.getActionName());
            bindBean.setBindActionType(mActionType.toString());
            bindBean.setBindActionName(mActionType.getActionName());
            bindBean.setDetailJson(detailJson);
            // The creation time is reset to now on every edit.
            bindBean.setCreateTime(TimeUtils.getCurrentTime());
            BindBeanSqlUtil.getInstance().add(bindBean);
        }
        finishMethod();
    }
    /**
     * Needs mContext to be an Activity; onCreateView ensures this. When ADSDK.mIsGDT is set or the
     * user is VIP, the activity closes at once. Otherwise RandomUtil is asked for a number in 1 to
     * 5: on 2 an ad is shown and the activity closes in its callback whatever isOk is; any other
     * number closes it directly.
     */
    private void finishMethod(){
        if(ADSDK.mIsGDT||YYPaySDK.getVip(MyApp.getContext())){//如果是gdt条目或者开通了VIP，那么就直接关闭界面！
            ((Activity)mContext).finish();
            return;
        }
        int random = RandomUtil.getRandomNum(1, 5);
        if (random==2) {
            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean isOk) {
                    ((Activity) mContext).finish();
                }
            });
        }else {
            ((Activity) mContext).finish();
        }
    }

    /**
     * 顶部搜索逻辑处理
     */
    private void setFind(){
        mIdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires onTextChanged with empty input, which restores the full
                // list.
                mIdSearchEdit.setText("");
            }
        });

        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The name is stored before filtering; setData below stores the same value again
                // for the adapter.
                mSearchName=charSequence.toString();
                if(TextUtils.isEmpty(mSearchName)){
                    mIdClear.setVisibility(View.GONE);
                    if(mObjAdapter!=null){
                        // A null search name turns off highlighting in getView.
                        mObjAdapter.setData(mChoseActionBeanList,null);
                    }
                }else {
                    mIdClear.setVisibility(View.VISIBLE);
                    List<ChoseActionBean> list=new ArrayList<>();
                    // When the master list is empty, the adapter is not updated and keeps what it
                    // showed.
                    if(mChoseActionBeanList!=null&&mChoseActionBeanList.size()>0) {
                        Iterator<ChoseActionBean> iterator= mChoseActionBeanList.iterator();
                        while (iterator.hasNext()){
                            ChoseActionBean bean=iterator.next();
                            // Matching is a case-sensitive substring test. For example, typing
                            // "Ca" keeps an entry named "Camera" and drops "camera" and "Phone".
                            if(bean.getShowName().contains(mSearchName)||bean.getShowName().equals(mSearchName)){
                                list.add(bean);
                            }
                        }
                        if(mObjAdapter!=null){
                            mObjAdapter.setData(list,mSearchName);
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Opens the edit dialog with the given input type, title and hint. Entered text reaches the
     * listener with isOk true; the shown code has no path that reports a cancel.
     */
    public void buttomToolText(String title,int editType,String hint, OnBasicListener onBasicListener){
        EditDialogUtil.getInstance().edit(mContext, editType, title, "", hint, "", new EditDialogUtil.EditMethod() {
            @Override
            public void edit(String content) {
                onBasicListener.result(true,content);
            }
        });
    }

    /**
     * Offers two menu rows. Row 0 returns "1" and row 1 returns "0", matching the "1" test in
     * AutoUtils. Position -1 reports isOk false, which the callers treat as nothing chosen.
     */
    private void buttomSwitch(String openText,String closeText,OnBasicListener onBasicListener){
        List<LayoutDialogUtil.MenuBean> menuBeanList=new ArrayList<>();
        menuBeanList.add(new LayoutDialogUtil.MenuBean(0,openText,null));
        menuBeanList.add(new LayoutDialogUtil.MenuBean(0,closeText,null));
        LayoutDialogUtil.getInstance().buttomMenuListDialog(mContext, menuBeanList, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position){
                    case 0://打开
                        onBasicListener.result(true,"1");
                        break;
                    case 1://关闭
                        onBasicListener.result(true,"0");
                        break;
                    case -1:
                        onBasicListener.result(false,"0");
                        break;
                }
            }
        },false);
    }

    /**
     * The slider starts at 50, and the label's tag always holds the current integer. For example,
     * dragging to 73 with unit "%" shows "73%", and Sure passes "73". Cancel only dismisses, so
     * the listener is not called.
     */
    public void buttomProgress(String title,String unit, OnBasicListener onBasicListener){
            final Dialog dialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_buttom_edit_progress);
            final TextView tvValue = (TextView) dialog.findViewById(R.id.id_value);
            SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.id_seekbar);
            int progress=50;
            tvValue.setText(progress + "%");
            tvValue.setTag(progress);
            seekBar.setProgress(progress);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    tvValue.setText(progress + unit);
                    tvValue.setTag(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            MyButtomView buttomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
            buttomView.setTitle(title);
            buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                @Override
                public void onCancelClick(View v) {
                    dialog.dismiss();
                }

                @Override
                public void onSureClick(View v) {
                    dialog.dismiss();
                    int p = (int) tvValue.getTag();
                    onBasicListener.result(true,p+"");
                }
            });
    }


    /**
     * getItem and getItemId return placeholders; rows read mList directly by position.
     */
    private class ObjAdapter extends  BaseAdapter{

        private List<ChoseActionBean> mList;
        public ObjAdapter(List<ChoseActionBean> list){
            this.mList=list;
        }

        @Override
        public int getCount() {
            return mList==null?0:mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view argument is ignored.
            View v = View.inflate(mContext, R.layout.item_chose, null);
            ImageView imgAction = (ImageView) v.findViewById(R.id.id_img);
            RoundedImageView imgIcon = (RoundedImageView) v.findViewById(R.id.auto_icon);
            ImageView imgChecked = (ImageView) v.findViewById(R.id.id_checked);
            ImageView imgUnchecked = (ImageView) v.findViewById(R.id.id_unchecked);
            TextView tvName = (TextView) v.findViewById(R.id.id_name);

            ChoseActionBean choseActionBean=mList.get(i);

            final ActionData.ActionEnum actionEnum=choseActionBean.getActionType();
            // App rows show the app's drawable in the rounded view. Every other action loads its
            // enum image into the plain image view.
            switch (actionEnum){
                case APP_OPEN:
                    imgAction.setVisibility(View.GONE);
                    imgIcon.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(choseActionBean.getDrawable())
                            .into(imgIcon);
                    break;
                default:
                    imgAction.setVisibility(View.VISIBLE);
                    imgIcon.setVisibility(View.GONE);
                    Glide.with(mContext)
                            .load(actionEnum.getActionImg())
                            .into(imgAction);
                    break;
            }

            String showName=choseActionBean.getShowName();
            if(TextUtils.isEmpty(mSearchName)){
                tvName.setText(showName);
            }else {
                // Every occurrence of the search text is wrapped in red font tags. Name and search
                // text are escaped first, so markup characters in them show as typed.
                tvName.setText(Html.fromHtml(TextUtils.htmlEncode(showName).replace(TextUtils.htmlEncode(mSearchName), "<font color='#FF0000'>" + TextUtils.htmlEncode(mSearchName) + "</font>")));
            }

            // A row is checked when its action type equals the bound type. For APP_OPEN the
            // package must match too: if a record is bound to one app, only that app's row is
            // checked.
            if(mBindBean==null){//如果没有绑定动作 就显示默认的
                imgChecked.setVisibility(View.GONE);
                imgUnchecked.setVisibility(View.VISIBLE);
            }else {//已经绑定了动作  那就匹配对应的动作  动Bean
                if (mBindBean.getBindActionType().equals(actionEnum.toString())) {//说明绑的是同一类动作 （例如：APP_OPEN=APP_OPEN）等同于直接跳转某APP
                    if (actionEnum.equals(ActionData.ActionEnum.APP_OPEN)) {//app的动作要特殊处理、具体到哪个动作
                        String detailJson = choseActionBean.getDetailJson();
                        // For an APP_OPEN binding, the stored detail must be non-null here.
                        if (mBindBean.getDetailJson().equals(detailJson)) {//说明两个都是同一个APP动作
                            imgChecked.setVisibility(View.VISIBLE);
                            imgUnchecked.setVisibility(View.GONE);
                        } else {
                            imgChecked.setVisibility(View.GONE);
                            imgUnchecked.setVisibility(View.VISIBLE);
                        }
                    } else {//除了APP以外其他动作直接显示被选中即可
                        imgChecked.setVisibility(View.VISIBLE);
                        imgUnchecked.setVisibility(View.GONE);
                    }
                } else {//说明不是同一种动作
                    imgChecked.setVisibility(View.GONE);
                    imgUnchecked.setVisibility(View.VISIBLE);
                }
            }

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This check also runs when editing an existing binding. A non-VIP with 5 or
                    // more records from searchLists for DataUtil.variable is sent to checkVIP, and
                    // nothing is saved.
                    if(!YYPaySDK.getVip(MyApp.getContext())) {//非VIP判断是否还有创建额度   最多绑定5个
                        List<BindBean> tempList = BindBeanSqlUtil.getInstance().searchLists(DataUtil.variable);
                        if (tempList.size() >= 5) {
                            YYPaySDK.checkVIP(mContext, "非会员最多只能绑定5个动作哦！");
                            return;
                        }
                    }

                    // Detail actions save only from their dialog's listener, and only when isOk is
                    // true. Detail actions not listed in the cases below do nothing when tapped.
                    if(actionEnum.isHasDetail()){
                        switch (actionEnum){
                            case SYSTEM_LIGHT://手电筒开关
                                buttomSwitch("打开手电筒", "关闭手电筒", new OnBasicListener() {
                                    @Override
                                    public void result(boolean isOk, String text) {
                                        if(isOk){
                                            resultDetailBean(actionEnum,text);
                                        }
                                    }
                                });
                                break;
                            case SYSTEM_VOLUME_NUM://音量
                            case SYSTEM_SCREEN_NUM://亮度
                                // Both slider actions use "%"; only the title differs for
                                // brightness.
                                String title="设置音量大小";
                                String unit="%";
                                switch (actionEnum){
                                    case SYSTEM_VOLUME_NUM:
                                        break;
                                    case SYSTEM_SCREEN_NUM:
                                        title="设置屏幕亮度";
                                        break;
                                    default:
                                        unit="";
                                        break;
                                }
                                buttomProgress(title,unit, new OnBasicListener() {
                                    @Override
                                    public void result(boolean isOk, String text) {
                                        if(isOk){
                                            resultDetailBean(actionEnum,text);
                                        }
                                    }
                                });
                                break;
                            case TOOL_QQ://跳转QQ
                            case TOOL_CALL://跳转电话
                            case TOOL_WEB://跳转网页
                            case TOOL_URL_SCHEME://跳转urlscheme
                            case TOOL_SYS_INTENT://跳转系统intent
                                String titleText=actionEnum.getActionName();
                                String hint="请输入";
                                // 输入框类型
                                int inputType=InputType.TYPE_CLASS_PHONE;
                                switch (actionEnum){
                                    case TOOL_QQ:
                                        hint="请输入QQ号码";
                                        inputType=InputType.TYPE_CLASS_NUMBER;
                                        break;
                                    case TOOL_CALL:
                                        hint="请输入手机号码";
                                        break;
                                    case TOOL_WEB:
                                        hint="请输入要打开的网页";
                                        inputType=InputType.TYPE_CLASS_TEXT;
                                        break;
                                    case TOOL_URL_SCHEME:
                                        hint="请输入URL Scheme";
                                        inputType=InputType.TYPE_CLASS_TEXT;
                                        break;
                                    case TOOL_SYS_INTENT:
                                        hint="请输入intent";
                                        inputType=InputType.TYPE_CLASS_TEXT;
                                        break;
                                    default:
                                        hint="请输入";
                                        inputType=InputType.TYPE_CLASS_TEXT;
                                        break;
                                }
                                buttomToolText(titleText,inputType, hint, new OnBasicListener() {
                                    @Override
                                    public void result(boolean isOk, String text) {
                                        if(isOk) {
                                            resultDetailBean(actionEnum,text);
                                        }
                                    }
                                });
                                break;

                        }

                    }else {
                        // The row name becomes the record name, which is the app name for
                        // APP_OPEN. The row detail becomes the record detail: the package name for
                        // apps, or empty for group actions.
                        if(TextUtils.isEmpty(mBindID)){//说明第一次绑定动作
                            BindBeanSqlUtil.getInstance().add(new BindBean(null, TimeUtils.createID(),choseActionBean.getShowName(),actionEnum.toString(),actionEnum.getActionName(),actionEnum.getActionRemark(),choseActionBean.getDetailJson(),0, TimeUtils.createActionID(),mVariable));
                        }else {
                            BindBean bindBean=BindBeanSqlUtil.getInstance().searchByID(mBindID);
                            bindBean.setBindName(choseActionBean.getShowName());
                            bindBean.setBindActionType(actionEnum.toString());
                            bindBean.setBindActionName(actionEnum.getActionName());
                            bindBean.setDetailJson(choseActionBean.getDetailJson());
                            bindBean.setCreateTime(TimeUtils.getCurrentTime());
                            bindBean.setVariable(mVariable);
                            BindBeanSqlUtil.getInstance().add(bindBean);
                        }
                        finishMethod();
                    }
                }
            });
            return v;
        }


        /**
         * Replaces the shown list reference and the fragment's mSearchName together, so
         * highlighting always follows the last filter applied.
         */
        public void setData(List<ChoseActionBean> list,String searchName){
            mList=list;
            mSearchName=searchName;
            notifyDataSetChanged();
        }
    }
}
