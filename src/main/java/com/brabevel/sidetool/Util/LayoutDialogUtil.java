/*
 * Builds and shows the app's dialogs. A set of static factories inflates a layout into a
 * title-less Dialog, sets its gravity and size, and for floating use gives it an overlay window
 * type; each then shows the dialog and returns it, and higher-level screens are built on top of
 * them. The confirm box, the binding list and the image viewer share one static dialog field, and
 * the three bottom sheets share the singleton's mDialogButtom. Each opener dismisses whatever its
 * field still shows before replacing it. The menu and binding-list rows dismiss that same field on
 * click, while the floating grid closes the dialog handed to its adapter. Menu rows report an
 * index, or -1 for cancel, and binding rows and tiles run DoActionUtils.doAction on the chosen
 * BindBean.
 */
package com.brabevel.sidetool.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.imgeditlibrary.YYImgEditSDK;
import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.inteface.OnBasicListener;
import com.brabevel.sidetool.Action.ActionData;
import com.brabevel.sidetool.Action.ActionNormalSDK;
import com.brabevel.sidetool.Action.AutoUtils;
import com.brabevel.sidetool.Action.DoActionUtils;
import com.brabevel.sidetool.Activity.MainActivity;
import com.brabevel.sidetool.Bean.BindBean;
import com.brabevel.sidetool.Bean.BindBeanSqlUtil;
import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Side.BindActionActivity;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * 根据布局生成dialog，只是封装了样式。
 */

public class LayoutDialogUtil {

    /**
     * Private, so the eagerly built ourInstance is the only instance; the instance methods and the
     * non-static adapters share its mDialogButtom and mIntent.
     */
    private LayoutDialogUtil() {
    }

    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    /**
     * Returns the same object on every call, so a sheet opened through one call and a later sheet
     * see the same mDialogButtom.
     */
    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    /**
     * The bottom sheet owned by buttomMenuDialog, buttomPermissonDialog and buttomMenuListDialog.
     * Each of these dismisses it if still showing before storing a new one, and the MenuAdapter
     * and MenuListAdapter row clicks dismiss whatever it holds at click time.
     */
    private Dialog mDialogButtom;
    /**
     * Written only by the home button in showBindList, which builds a fresh Intent on each click.
     */
    private Intent mIntent;


    /**
     * 生成dialog
     *
     * @param context  上下文
     * @param layoutId 布局id
     */
    public static Dialog createDailog(Context context, int layoutId) {
        // Created before the try so it can be returned even if a later step throws.
        Dialog dialog = new Dialog(context);
        try {
            // requestWindowFeature must come before setContentView; Android rejects feature
            // requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            // wl is the window's attribute object; the width and height set on it take effect
            // through setAttributes below.
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Both dimensions wrap the layout, so the centred dialog is exactly as large as its
            // content.
            wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);

            // The dialog is shown here, so callers get it already on screen and only need to look
            // up views and set listeners.
            dialog.show();
        } catch (Exception ex) {
            // Errors are only printed; the caller still receives the Dialog, which may be half set
            // up or not showing.
            ex.printStackTrace();
        }

        return dialog;
    }

    /**
     * 生成dialog
     *
     * @param context  上下文
     * @param layoutId 布局id
     */
    public static Dialog createSysDailog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        // Runs the YYPerUtils check for any context, not only MyApp, and the window below is
        // always given an overlay type.
        if (!YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);

            //FIXME  8.0的权限问题。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
                // Android O and later accept only TYPE_APPLICATION_OVERLAY for app-drawn overlay
                // windows; older versions use TYPE_SYSTEM_ALERT.
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }


            wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);

            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Because this is in the catch, openOp runs again whenever any step above throws, in
            // addition to the call before the try when hasOp reported false.
            YYPerUtils.openOp();//没有权限的话，还需要开启权限。
        }

        return dialog;
    }


    /**
     * 符合浮窗规则的底部弹窗。
     * 默认自适应样式。
     */
    public static Dialog createBottomDailog(Context context, int layoutId) {
        // Uses the ActionSheetDialogStyle theme; unlike createDailog, this factory sets no
        // dialog_bg background.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);//默认也没有边框样式。
        // The YYPerUtils check and the overlay type below apply only when the context is the MyApp
        // object; an Activity context gets an ordinary window attached to that Activity.
        if (context instanceof MyApp && !YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }

        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏。
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();

            // Anchored to the bottom edge; MATCH_PARENT width with WRAP_CONTENT height gives a
            // full-width sheet sized by its content.
            window.setGravity(Gravity.BOTTOM);

            if (context instanceof MyApp) {
                //FIXME  8.0的权限问题。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wl);


            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return dialog;
    }


    /**
     * 符合浮窗规则的居中弹窗。
     * 默认自适应样式。
     */
    public static Dialog createCenterDialog(Context context, int layoutId) {
        // Same as createBottomDailog except that gravity is CENTER and both dimensions wrap
        // content; createCenterDailog further down differs from this one only by using full width.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);//默认也没有边框样式。
        if (context instanceof MyApp && !YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }

        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏。
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();

            window.setGravity(Gravity.CENTER);

            if (context instanceof MyApp) {
                //FIXME  8.0的权限问题。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }


            }
            wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wl);


            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return dialog;
    }


    /**
     * 符合浮窗规则的底部弹窗。
     * 全屏样式。
     */
    public static Dialog createBottomDailogNew(Context context, int layoutId, boolean isFloat) {
        // isFloat replaces the MyApp test used by the other factories: the caller decides whether
        // the YYPerUtils check runs and whether the window becomes an overlay.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);//默认也没有边框样式。
        if (isFloat && !YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }

        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏。
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();

            window.setGravity(Gravity.BOTTOM);


            //FIXME  8.0的权限问题。
            if (isFloat) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            // MATCH_PARENT in both directions makes this sheet cover the whole screen, whereas
            // createBottomDailog wraps its height.
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);


            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return dialog;
    }

    /**
     * Shared by showSureDialog, showBindList, showImg and the DialogAutoAdapter rows. Each opener
     * dismisses it first if it is showing, and click handlers read the field when they run, so
     * they act on whichever dialog it holds at that moment.
     */
    private static Dialog dialog;

    /**
     * 显示询问窗口，是或者否 ，需要回调。
     *
     * @param context  上下文
     * @param title    标题
     * @param content  内容
     * @param isRed    是否是红色
     * @param isCenter centerview
     * @param cancel   取消话术
     * @param sure     确定话术
     * @param l        回调 、isSure 是否选中确认。
     */
    public static void showSureDialog(Context context, String title, String content, boolean isRed, boolean isCenter,
                                      String cancel, String sure, final OnResultClickListener l) {
        try {

            // Allows only one dialog in this field at a time: an earlier one from any of its users
            // is closed before the new confirm box replaces it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }


            //FIXME 暂时只跟悬浮球配套。
            if (context instanceof MyApp) {
                // With the application object as context, the box is built by createSysDailog as
                // an overlay window; any other context, such as an Activity, gets the plain
                // createDailog window.
                dialog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_xy_sure);

            } else {
                dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_xy_sure);
            }
            // Back presses and outside taps do not close it, so the listener hears only from the
            // two buttons: false for cancel, true for sure.
            dialog.setCancelable(false);

            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);//标题
            TextView id_content = (TextView) dialog.findViewById(R.id.id_content);//内容
            TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);//取消
            TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);//确定

            tv_title.setText(title);
            id_content.setText(content);
            // isRed and isCenter change only the content text; the title keeps the layout's colour
            // and gravity.
            if (isRed)
                id_content.setTextColor(Color.RED);
            if (isCenter)
                id_content.setGravity(Gravity.CENTER);

            tv_cancel.setText(cancel);
            tv_sure.setText(sure);


            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling back, so a listener that opens another confirm box
                    // through this method does not have the new box closed by this click.
                    dialog.dismiss();
                    if (l != null) l.result(false);
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (l != null) l.result(true);
                }
            });

        } catch (Exception ex) {
            // Any failure, such as a view id missing from the layout, is printed and the method
            // returns without calling the listener.
            ex.printStackTrace();
        }
    }

    /**
     * The last dialog built by showDefineFloat, which also returns it to its caller.
     */
    private static Dialog floatDialog;
    /**
     * Grid adapter for floatDialog; it is static because showDefineFloat is static.
     */
    private static DialogBallAdapter myAdapter;


    /**
     * 生成dialog 无样式
     *
     * @param context  上下文
     * @param layoutId 布局id
     */
    public static Dialog createTestDailog(Context context, int layoutId) {
        // Uses a transparent background and full-screen size; like createSysDailog, it runs the
        // YYPerUtils check and sets the overlay type for every context.
        Dialog dialog = new Dialog(context);
        if (!YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }


            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);

            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Runs openOp whenever a step above throws, in addition to the check made before the
            // try.
            YYPerUtils.openOp();
        }

        return dialog;
    }

    /**
     * 全屏的底部弹窗，弹出时显示软键盘。
     * 悬浮模式下没有悬浮窗权限时跳转到权限设置。
     */
    public static Dialog createBottomDailogMatchParent(Context context, int layoutId, boolean isFloat) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);//默认也没有边框样式。
        // When isFloat is set and hasOp reports false, ActionNormalSDK.gotoFloatPermissionSetting
        // is called instead of openOp; building and showing the dialog still go ahead right after
        // it.
        if (isFloat && !YYPerUtils.hasOp()) {
            ActionNormalSDK.getInstance().gotoFloatPermissionSetting(context);
        }

        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏。
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();
            // UNCHANGED is only the starting mode; it is replaced after show() below.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams wl = window.getAttributes();

            window.setGravity(Gravity.BOTTOM);

            if (isFloat) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);

            dialog.show();

            // Both calls run after show(). Clearing FLAG_ALT_FOCUSABLE_IM lets the window work
            // with the input method, and ALWAYS_VISIBLE then asks for the soft keyboard whenever
            // the window gains focus, overriding the mode set before show.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return dialog;
    }

    /**
     * Row data for MenuAdapter and MenuListAdapter. img is a drawable resource id, where 0 hides
     * the icon; name is the row label, and its length also sets the name width; an empty or null
     * detail hides the second line.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * 底部的popup菜单。
     *
     * @param context 上下文
     */
    public void buttomMenuDialog(Context context, List<MenuBean> menus, final EditDialogUtil.OnMenuClickListener l, boolean isMeauRed) {
        // Closes a still-showing sheet from any of the three bottom-sheet methods before building
        // a new one in the same field.
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
        }

        // R.layout.dialog_chose_method must contain id_listview and id_cancel; the sheet is
        // already showing when they are looked up.
        mDialogButtom = createBottomDailog(context, R.layout.dialog_chose_method);

        ListView id_listview = (ListView) mDialogButtom.findViewById(R.id.id_listview);
        TextView id_cancel = (TextView) mDialogButtom.findViewById(R.id.id_cancel);

        if (menus != null) {
            //如果大于九个，就设置死，然后支持滑动。
            if (menus.size() > 9) {
                // With more than nine entries the list gets a fixed height of 500 dp, converted to
                // pixels by DpUtil.dip2px, and scrolls. For example, 12 entries scroll inside 500
                // dp, while 9 entries use WRAP_CONTENT and show all rows. The
                // LinearLayout.LayoutParams type expects the list's parent to be a LinearLayout.
                ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dip2px(context, 500));
                id_listview.setLayoutParams(param);
            } else {
                ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                id_listview.setLayoutParams(param);
            }
        }

        // emu ends as the longest name's character count. For the names "Copy", "Paste" and
        // "Select all" it goes 4, 5, 10, and MenuAdapter then gives every name field a width of 10
        // ems.
        int emu = 0;
        for (MenuBean bean : menus) {
            int len = bean.getName().length();
            if (len >= emu) {
                emu = len;
            }
        }


        // MenuAdapter is an inner class, so its row clicks dismiss this instance's mDialogButtom.
        MenuAdapter adapter = new MenuAdapter(context, emu, menus, l, isMeauRed);
        id_listview.setAdapter(adapter);

        // Cancel reports position -1, which no row can produce because rows pass indices from 0
        // upward.
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();

                if (l != null)
                    l.click(-1);
            }
        });
    }

    /**
     * 底部动态请求权限。
     *
     * @param context   上下文
     */
    public void buttomPermissonDialog(Context context, List<PermissionBean> beans, final OnBasicListener l) {
        // Same rule as the other bottom sheets: a still-showing mDialogButtom is closed before it
        // is replaced.
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
        }

        // Built by the same bottom-sheet factory as the menus, so the overlay type applies only
        // with the MyApp context.
        mDialogButtom = createBottomDailog(context, R.layout.dialog_ask_permission);

        ListView id_listview = (ListView) mDialogButtom.findViewById(R.id.id_listview);
        TextView id_cancel = (TextView) mDialogButtom.findViewById(R.id.id_cancel);
        TextView id_sure = (TextView) mDialogButtom.findViewById(R.id.id_sure);

        // Rows only display information; the choice comes from the two buttons, which report true
        // or false with an empty string as the second argument.
        PermissionAdapter adapter = new PermissionAdapter(context, beans);
        id_listview.setAdapter(adapter);

        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();

                if (l != null) l.result(false, "");
            }
        });

        id_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();

                if (l != null) l.result(true, "");
            }
        });
    }

    /**
     * 底部的列表菜单。
     *
     * @param context 上下文
     */
    public void buttomMenuListDialog(Context context, List<MenuBean> menus, final EditDialogUtil.OnMenuClickListener l, boolean isMeauRed) {
        // Same flow as buttomMenuDialog, but with the plain list layout, no nine-entry height rule
        // and no name-width calculation.
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
        }

        mDialogButtom = createBottomDailog(context, R.layout.dialog_chose_list);

        ListView id_listview = (ListView) mDialogButtom.findViewById(R.id.id_listview);
        TextView id_cancel = (TextView) mDialogButtom.findViewById(R.id.id_cancel);

        MenuListAdapter adapter = new MenuListAdapter(context, menus, l, isMeauRed);
        id_listview.setAdapter(adapter);

        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();

                if (l != null)
                    l.click(-1);
            }
        });
    }



   /**
    * Rows for buttomMenuDialog. It is non-static so that a row click can dismiss the outer
    * instance's mDialogButtom before passing the row index to the listener.
    */
   public  class MenuAdapter extends BaseAdapter {
        Context mContext;
        int mEmu; //最大的emu
        List<MenuBean> mList;
        EditDialogUtil.OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuAdapter(Context context, int emu, List<MenuBean> list, final EditDialogUtil.OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
            this.mContext = context;
            mEmu = emu;
            mList = list;
            mOnMenuClickListener = onMenuClickListener;
            mIsDetailRed = isDetailRed;
        }


        @Override
        public int getCount() {
            // getItem and getItemId return placeholders; only the position is handed on, and it
            // matches the index in the list passed in.
            return mList.size();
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
        public View getView(final int positon, View convertView, ViewGroup parent) {

            // Each call inflates a new row and does not use convertView, so nothing carries over
            // from another row and every view's visibility is set explicitly below.
            View itemView = View.inflate(mContext, R.layout.item_bottom_menu, null);
            TextView id_name = (TextView) itemView.findViewById(R.id.id_name);
            TextView id_detail = (TextView) itemView.findViewById(R.id.id_detail);
            ImageView id_img = (ImageView) itemView.findViewById(R.id.id_img);


            // Every row gets the same ems value, taken from the longest name, so all name fields
            // share one width.
            id_name.setEms(mEmu);
            final MenuBean bean = mList.get(positon);
            String detail = bean.getDetail();
            // An empty or null detail hides the line; otherwise the isMeauRed argument, stored as
            // mIsDetailRed, picks red or gray for it.
            if (TextUtils.isEmpty(detail)) {
                id_detail.setVisibility(View.GONE);
            } else {
                id_detail.setVisibility(View.VISIBLE);
                id_detail.setText(detail);
                if (mIsDetailRed) {
                    id_detail.setTextColor(Color.RED);
                } else {
                    id_detail.setTextColor(Color.GRAY);
                }

            }
            // Concatenating with "" turns a null name into the text "null" instead of failing.
            id_name.setText("" + bean.getName());
            final int img = bean.getImg();
            // 0 is never a valid resource id, so here it means "no icon" and the image view is
            // hidden.
            if (img == 0) {
                id_img.setVisibility(View.GONE);
            } else {
                id_img.setVisibility(View.VISIBLE);


                try {
                    // Loaded through the application context from MyApp rather than mContext; any
                    // Glide failure is only printed.
                    Glide.with(MyApp.getContext()).load(img).into(id_img);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first and then reports the index, so the listener runs after the
                    // sheet has closed.
                    mDialogButtom.dismiss();

                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(positon);
                    }
                }
            });

            return itemView;
        }
    }

   /**
    * Text-only rows for buttomMenuListDialog showing just the name; like MenuAdapter, a click
    * dismisses mDialogButtom and then reports the index.
    */
   public  class MenuListAdapter extends BaseAdapter {
        Context mContext;
        List<MenuBean> mList;
        EditDialogUtil.OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuListAdapter(Context context, List<MenuBean> list, final EditDialogUtil.OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
            this.mContext = context;
            mList = list;
            mOnMenuClickListener = onMenuClickListener;
            mIsDetailRed = isDetailRed;
        }


        @Override
        public int getCount() {
            return mList.size();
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
        public View getView(final int positon, View convertView, ViewGroup parent) {

            View itemView = View.inflate(mContext, R.layout.item_bottom_list, null);
            TextView id_name = (TextView) itemView.findViewById(R.id.id_name);


            id_name.setText("" + mList.get(positon).getName());


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogButtom.dismiss();

                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(positon);
                    }
                }
            });

            return itemView;
        }

    }

   /**
    * Display-only rows for buttomPermissonDialog showing an icon, a name and a detail, with no
    * click handling.
    */
   public class PermissionAdapter extends BaseAdapter {
        Context mContext;
        EditDialogUtil.OnMenuClickListener mOnMenuClickListener;
        List<PermissionBean> mList;


        public PermissionAdapter(Context context, List<PermissionBean> list) {
            this.mContext = context;
            mList = list;
        }


        @Override
        public int getCount() {
            return mList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            View itemView = View.inflate(mContext, R.layout.item_bottom_permission, null);
            TextView id_name = (TextView) itemView.findViewById(R.id.id_name);
            TextView id_detail = (TextView) itemView.findViewById(R.id.id_detail);
            ImageView id_img = (ImageView) itemView.findViewById(R.id.id_img);


            final PermissionBean bean = mList.get(position);

            // Because of the concatenation, a null name or detail shows as the text "null".
            id_name.setText("" + bean.getName());
            id_detail.setText(""+bean.getDetail());

            int img = bean.getImg();
            // An img of 0 hides the icon, as in MenuAdapter.
            if (img == 0) {
                id_img.setVisibility(View.GONE);
            } else {
                id_img.setVisibility(View.VISIBLE);


                try {
                    Glide.with(MyApp.getContext()).load(img).into(id_img);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return itemView;
        }
    }


    /**
     * 权限的内容。
     */

    public static class PermissionBean {
        /**
         * Drawable resource id; 0 means no icon in PermissionAdapter.
         */
        private int img;
        private String name;
        private String detail;

        public PermissionBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }


    }


    public interface setOnSureListener {
        void sureClick(boolean isSure);
    }

    /**
     * Adapter for the binding list most recently shown by showBindList.
     */
    private DialogAutoAdapter mDialogAutoAdapter;

    /**
     * 显示绑定关系的列表。
     * 1、没有绑定关系
     * 2、只有一个绑定关系。  直接跳转。
     * 3、大于一个绑定关系，弹框显示。
     */
    public void showBindList(final Context context) {
        try {
            // Closes whatever the shared dialog field holds, whether a confirm box, an image
            // viewer or an earlier list, before the bindings are read.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // Set to true on every call, before the data is read; the add tile in
            // DialogBallAdapter sets it back to false.
            DataUtil.variable = true;
            //加载绑定的数据。
            final List<BindBean> list = BindBeanSqlUtil.getInstance().searchLists(true);


            // The early return for an empty list still leaves DataUtil.variable true and any
            // earlier shared dialog dismissed.
            if (list.size() == 0) {
                return;
            } else if (list.size() == 1) {
                //如果只有一个的话，那就直接执行。
                DoActionUtils.doAction(context, list.get(0));
            } else {
                // Built with createBottomDailog, so with the MyApp context the list becomes an
                // overlay sheet at the bottom.
                dialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_show_auto_list);
                LinearLayout id_main_layout = (LinearLayout) dialog.findViewById(R.id.id_main_layout);
                View id_top = dialog.findViewById(R.id.id_top);

                TextView id_cancel = (TextView) dialog.findViewById(R.id.id_cancel);
                ImageView id_home = (ImageView) dialog.findViewById(R.id.id_home);

                ListView id_listview = (ListView) dialog
                        .findViewById(R.id.id_listview);
                // id_top is shown only in portrait orientation, as reported by ActionNormalSDK for
                // the application context.
                if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                    id_top.setVisibility(View.VISIBLE);
                } else {
                    id_top.setVisibility(View.GONE);
                }

                id_main_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss(); //作为一个透明的黑色背景，点击立马退回
                    }
                });
                id_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Row clicks in this adapter dismiss the shared static dialog, which holds this
                // sheet unless another method has replaced it since.
                mDialogAutoAdapter = new DialogAutoAdapter(context, list);
                id_listview.setAdapter(mDialogAutoAdapter);
                id_home.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application context, not from an Activity.
                        mIntent = new Intent(MyApp.getContext(), MainActivity.class);
                        mIntent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(mIntent);
                    }
                });
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Rows for the binding list in showBindList. Both the row and id_play dismiss the shared
     * dialog and then run the binding.
     */
    private class DialogAutoAdapter extends BaseAdapter {

        private Context mContext;
        private List<BindBean> mList;

        public DialogAutoAdapter(Context context, List<BindBean> mList) {
            this.mContext = context;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The row is inflated with MyApp's context, while images are loaded with mContext.
            View view = View.inflate(MyApp.getContext(), R.layout.item_dialog_auto_ver, null);
            LinearLayout id_press_main = (LinearLayout) view.findViewById(R.id.id_press_main);
            TextView id_add = (TextView) view.findViewById(R.id.id_add);
            ImageView id_img = (ImageView) view.findViewById(R.id.id_img);
            ImageView id_icon = (ImageView) view.findViewById(R.id.id_icon);
            TextView id_action_name = (TextView) view.findViewById(R.id.id_action_name);
            TextView id_action_detail = (TextView) view.findViewById(R.id.id_action_detail);
            ImageView id_play = (ImageView) view.findViewById(R.id.id_play);

            // This adapter always shows the binding state of the layout, never its add state.
            id_add.setVisibility(View.GONE);
            id_press_main.setVisibility(View.VISIBLE);

            final BindBean bindBean = mList.get(position);

            id_action_name.setText(bindBean.getBindName());

            // valueOf needs the stored type string to match an ActionEnum constant name exactly,
            // including case; otherwise Enum.valueOf throws IllegalArgumentException.
            ActionData.ActionEnum ae = ActionData.ActionEnum.valueOf(bindBean.getBindActionType());
            if (ae.isHasDetail()) { //如果有信息的话，就显示
                id_action_detail.setVisibility(View.VISIBLE);
                id_action_detail.setText(AutoUtils.getRemark(bindBean));
            } else {
                id_action_detail.setVisibility(View.GONE);
            }


            // APP_OPEN bindings show the target app's icon in id_icon, looked up by
            // ApplicationInfoUtil from the binding's detail JSON. Every other action shows its
            // enum image in id_img, and exactly one of the two views is visible.
            if (ae.equals(ActionData.ActionEnum.APP_OPEN)) {  //显示应用
                id_icon.setVisibility(View.VISIBLE);
                id_img.setVisibility(View.GONE);

                Drawable drawbale = ApplicationInfoUtil.findAppIcon(mContext, bindBean.getDetailJson());
                Glide.with(mContext).load(drawbale).into(id_icon);
            } else {
                id_icon.setVisibility(View.GONE);
                id_img.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(ae.getActionImg()).into(id_img);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before doAction, so the sheet is already closed when the action
                    // runs.
                    dialog.dismiss();
                    DoActionUtils.doAction(mContext, bindBean);
                }
            });

            id_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    DoActionUtils.doAction(mContext, bindBean);
                }
            });


            return view;
        }
    }


    /**
     * 根据图标下的应用，自带样式
     *
     */
    public static Dialog showDefineFloat(Context context){
        // Uses createCenterDailog, the full-width centred variant, not createCenterDialog; the
        // dialog is stored in the static floatDialog and also returned.
        floatDialog = LayoutDialogUtil.createCenterDailog(context, R.layout.dialog_float_centered);
        ImageView id_float_home = (ImageView) floatDialog.findViewById(R.id.id_float_home);
        GridView id_float_grid = (GridView) floatDialog.findViewById(R.id.id_float_grid);

        id_float_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same home path as in showBindList: close the dialog, then start MainActivity as
                // a new task from the application context.
                floatDialog.dismiss();

                Intent intent = new Intent(MyApp.getContext(),MainActivity.class);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        });

        //GridView的数据。
        List<BindBean> list = BindBeanSqlUtil.getInstance().searchLists(false);
        // The grid is fed by searchLists(false), while showBindList reads searchLists(true); the
        // adapter keeps floatDialog so that its tiles can close it.
        myAdapter = new DialogBallAdapter(context, list, floatDialog);
        id_float_grid.setAdapter(myAdapter);
        return floatDialog;
    }

    /**
     * 弹框样式
     */
    public static class DialogBallAdapter extends BaseAdapter {
        private Context mContext;
        private List<BindBean> mList;
        /**
         * The dialog that every tile tap closes; it is passed in by the creator rather than read
         * from a static field.
         */
        private final Dialog mDialog;

        public DialogBallAdapter(Context context, List<BindBean> mList, final Dialog dialog) {
            this.mContext = context;
            this.mList = mList;
            mDialog = dialog;
        }

        /**
         * The count is one more than the number of bindings. With 3 bindings it is 4: positions 0
         * to 2 show bindings and position 3 is the add tile. An empty list still yields the single
         * add tile.
         */
        @Override
        public int getCount() {
            //默认加一个。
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MyApp.getContext(), R.layout.dialog_float_grid, null);

            ImageView id_grid_img = (ImageView) view.findViewById(R.id.id_grid_img);
            ImageView id_grid_icon = (ImageView) view.findViewById(R.id.id_grid_icon);

            TextView id_grid_name = (TextView) view.findViewById(R.id.id_grid_name);
            LinearLayout id_main_layout = (LinearLayout) view.findViewById(R.id.id_main_layout);
            ImageView id_add = (ImageView) view.findViewById(R.id.id_add);


            // The position equal to the list size is the extra cell, which hides the binding
            // layout and shows only id_add.
            if (position == mList.size()) { //已经加载完所有了、弹出添加的activity
                id_main_layout.setVisibility(View.GONE);
                id_add.setVisibility(View.VISIBLE);
                id_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // Sets DataUtil.variable to false before opening BindActionActivity;
                        // showBindList sets it to true.
                        DataUtil.variable = false;
                        Intent intent = new Intent(MyApp.getContext(), BindActionActivity.class);
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(intent);
                    }
                });
            } else {
                id_main_layout.setVisibility(View.VISIBLE);
                id_add.setVisibility(View.GONE);
                final BindBean bindBean = mList.get(position);

                // Same valueOf rule as in DialogAutoAdapter: the stored type must match a constant
                // name exactly.
                ActionData.ActionEnum ae = ActionData.ActionEnum.valueOf(bindBean.getBindActionType());
                if (ae.equals(ActionData.ActionEnum.APP_OPEN)) {  //显示应用
                    id_grid_icon.setVisibility(View.VISIBLE);
                    id_grid_img.setVisibility(View.GONE);

                    Drawable drawbale = ApplicationInfoUtil.findAppIcon(mContext, bindBean.getDetailJson());
                    Glide.with(mContext).load(drawbale).into(id_grid_icon);
                } else {
                    id_grid_icon.setVisibility(View.GONE);
                    id_grid_img.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load(ae.getActionImg()).into(id_grid_img);
                }
                id_grid_name.setText(bindBean.getBindName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog passed to the constructor, then runs the binding.
                        mDialog.dismiss();
                        DoActionUtils.doAction(mContext, bindBean);
                    }
                });
            }

            return view;
        }
    }


    /**
     * Shows the picture at imgPath in a zoomable PhotoView with edit, crop, share, delete and
     * close buttons; edit and crop overwrite the same file and reopen this viewer.
     */
    public void showImg(final Context context, final String imgPath) {
        try {
            // Same rule as the other users of the shared field: any dialog it still shows is
            // closed first.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // createCenterDailog gives a full-width centred window, which is an overlay only with
            // the MyApp context; unlike the confirm box, setCancelable(true) lets back close it.
            dialog = LayoutDialogUtil.createCenterDailog(context, R.layout.dialog_screen_cut);
            dialog.setCancelable(true);
            PhotoView photo_view = (PhotoView) dialog.findViewById(R.id.id_photo_view);

            ImageView bt_edit = (ImageView) dialog.findViewById(R.id.bt_edit);
            ImageView bt_cut = (ImageView) dialog.findViewById(R.id.bt_cut);
            ImageView  bt_share = (ImageView) dialog.findViewById(R.id.bt_share);
            ImageView  bt_del = (ImageView) dialog.findViewById(R.id.bt_del);
            ImageView  bt_cancel = (ImageView) dialog.findViewById(R.id.bt_cancel);

            // decodeFile returns null when the file is missing or is not an image, and the view
            // then shows nothing.
            photo_view.setImageBitmap(BitmapFactory.decodeFile(imgPath));

            bt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer is dismissed, not discarded: the callback calls show on the
                    // shared field, so after editing the user is returned to this viewer unless
                    // another method has replaced it.
                    dialog.dismiss();

                    YYImgEditSDK.Edit(context, imgPath,new YYImgEditSDK.OnEditCallback() {
                        @Override
                        public void result(boolean isSuccess, Bitmap bitmap) {
                            dialog.show();
                            if (isSuccess) {

                                // On success, the edited bitmap overwrites imgPath, the gallery is
                                // notified, and the file is decoded again so the view shows what
                                // was written. On failure, the file is left as it was and a toast
                                // reports the error.
                                ImgUtil.saveBitmpToFile(bitmap, new File(imgPath));
                                //通知系统相册更新
                                ImgUtil.noticSystem(imgPath);
                                photo_view.setImageBitmap(BitmapFactory.decodeFile(imgPath));
                            } else {
                                ToastUtil.err("编辑出错了");
                            }
                        }
                    });
                }
            });
            bt_cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // Cropping follows the edit flow: dismiss, reopen in the callback, and on
                    // success overwrite imgPath, notify the gallery and redraw. A failed crop only
                    // reopens the viewer, with no message.
                    YYCutSDK.getInstance(context).cut(imgPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                        @Override
                        public void result(boolean isSuccess, String msg, Bitmap bmp) {
                            dialog.show();
                            if (isSuccess) {

                                ImgUtil.saveBitmpToFile(bmp, new File(imgPath));
                                //通知系统相册更新
                                ImgUtil.noticSystem(imgPath);
                                photo_view.setImageBitmap(BitmapFactory.decodeFile(imgPath));
                            }
                        }
                    });
                }
            });
            bt_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The viewer is closed and not reopened after sharing.
                    ImgUtil.share(imgPath);
                }
            });
            bt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The file at imgPath is removed after the viewer is closed, and nothing is
                    // reopened.
                    new File(imgPath).delete();
                }
            });
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 符合浮窗规则的居中弹窗，宽度铺满。
     */
    public static Dialog createCenterDailog(Context context, int layoutId) {
        // Full-width version of createCenterDialog: same theme, same MyApp-only check and overlay
        // type, and centred, but with MATCH_PARENT width and WRAP_CONTENT height.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);//默认也没有边框样式。
        if (context instanceof MyApp && !YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }

        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏。
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();

            window.setGravity(Gravity.CENTER);

            if (context instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);

            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return dialog;
    }


    /**
     * The answer from showSureDialog: result(true) from the sure button, result(false) from
     * cancel.
     */
    public interface OnResultClickListener {

        void result(boolean isSure);
    }
}
