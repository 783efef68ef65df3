/*
 * Builds an untitled Dialog in code on each call: a bold title, an optional detail line, one input
 * field prefilled with the given text, and right-aligned cancel and sure buttons. Sure closes the
 * dialog first and then passes the field's text to the EditMethod callback; cancel passes nothing.
 * The class holds no state, so its single instance only groups the method.
 */
package com.brabevel.sidetool.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small text-input dialog: title, optional detail line, one input field, cancel and sure.
 */
public class EditDialogUtil {
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    /**
     * Shows the dialog; sure closes it and hands the typed text to method, cancel only closes it.
     *
     * @param inputType an android.text.InputType value for the field
     */
    public void edit(Context context, int inputType, String title, String detail, String hint,
                     String text, final EditMethod method) {
        // A new Dialog per call and nothing keeps a reference, so each call shows a separate
        // dialog.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DpUtil.dip2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView);

        // Both null and empty detail skip the line entirely.
        if (!TextUtils.isEmpty(detail)) {
            TextView detailView = new TextView(context);
            detailView.setText(detail);
            root.addView(detailView);
        }

        final EditText editText = new EditText(context);
        // A number flag given without its class (TYPE_NUMBER_FLAG_DECIMAL alone) still means a
        // number field.
        if ((inputType & InputType.TYPE_MASK_CLASS) == 0) {
            // Also covers an inputType of 0, which becomes a plain number field.
            inputType |= InputType.TYPE_CLASS_NUMBER;
        }
        editText.setInputType(inputType);
        editText.setHint(hint);
        if (text != null) {
            editText.setText(text);
            // The cursor goes to the end of the prefilled text; null text leaves the field empty
            // with its hint.
            editText.setSelection(text.length());
        }
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        // END gravity pushes both buttons to the right, cancel before sure.
        buttons.setGravity(Gravity.END);
        TextView cancel = button(context, "取消", pad);
        TextView sure = button(context, "确定", pad);
        buttons.addView(cancel);
        buttons.addView(sure);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs; the text may be empty, and a null
                // method just closes it.
                dialog.dismiss();
                if (method != null) {
                    method.edit(editText.getText().toString());
                }
            }
        });

        // Width is fixed at 300 dp whatever the screen; height follows the content.
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                DpUtil.dip2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Asks for the soft keyboard to show when the dialog window appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    private static TextView button(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        // Vertical padding is half the horizontal, by integer division: 42 px becomes 21 px.
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    public interface EditMethod {
        void edit(String content);
    }

    public interface OnMenuClickListener {
        void click(int position);
    }
}
