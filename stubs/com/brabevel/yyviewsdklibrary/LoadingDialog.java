/* Stand-in for the maker's view library (not published): a loading dialog, a spinner with an
 * optional message; one at a time. */
package com.brabevel.yyviewsdklibrary;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {

    private static Dialog mDialog;

    /**
     * Shows the dialog (closing one still showing); cancelable lets back close it.
     */
    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        hidden();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView text = new TextView(context);
            text.setText(msg);
            text.setPadding(pad, 0, 0, 0);
            root.addView(text);
        }
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        mDialog = dialog;
    }

    public static void hidden() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    public enum DialogType {
        CENTER
    }
}
