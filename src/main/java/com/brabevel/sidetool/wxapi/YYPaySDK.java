/* Stand-in for the billing service (not rebuilt here): no payment can be made, so every user
 * stays unpaid. */
package com.brabevel.sidetool.wxapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * VIP state and the VIP prompt.
 */
public class YYPaySDK {

    /**
     * Nothing in the app sets this; only tests flip it by reflection.
     */
    private static boolean mVip = false;

    public static boolean getVip(Context context) {
        return mVip;
    }

    /**
     * Shows msg with a buy choice; buying answers that payment is unavailable.
     */
    public static void checkVIP(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle("开通会员")
                .setMessage(msg)
                .setPositiveButton("开通", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        YYSDK.toast(YYSDK.YToastEnum.warn, "支付服务不可用");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
