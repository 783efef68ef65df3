/*
 * Builds a vertical list of three tappable text rows in code: the VIP status line opens the VIP
 * prompt, and the other two open the permission and side help screens through ActivityUtil. The
 * VIP text is read once per onCreateView, so it updates only when the view is rebuilt.
 */
package com.brabevel.sidetool.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.Activity.PermissionActivity;
import com.brabevel.sidetool.Side.SideHelpActivity;
import com.brabevel.sidetool.Util.ActivityUtil;
import com.brabevel.sidetool.Util.DpUtil;

/**
 * Settings tab: the VIP state (tap for the VIP prompt), the permission help and the side help.
 */
public class PaySettingFragment extends Fragment {
    /**
     * Views, padding and clicks all use this context rather than the inflater's; only the
     * one-argument constructor sets it.
     */
    private Context mContext;

    public PaySettingFragment() {
    }

    public PaySettingFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        String vip = YYPaySDK.getVip(MyApp.getContext()) ? "会员状态：已开通" : "会员状态：未开通";
        layout.addView(row(vip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.checkVIP(mContext, "开通会员后可绑定不限数量的动作");
            }
        }));
        layout.addView(row("权限说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActivityUtil adds NEW_TASK only when mContext is not an Activity.
                ActivityUtil.skipActivity(mContext, PermissionActivity.class);
            }
        }));
        layout.addView(row("侧边栏使用帮助", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.skipActivity(mContext, SideHelpActivity.class);
            }
        }));
        return layout;
    }

    /**
     * Each row is a 16 sp TextView padded 16 dp on all sides.
     */
    private TextView row(String text, View.OnClickListener listener) {
        TextView textView = new TextView(mContext);
        int padding = DpUtil.dip2px(mContext, 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(16);
        textView.setText(text);
        textView.setOnClickListener(listener);
        return textView;
    }
}
