/* Stand-in for the maker's floating-ball library (not published): draws the ball as a round
 * coloured view in the WindowManager with the given size, opacity and position; a tap calls back,
 * and in the "locationMove" mode a drag moves it and reports where it was left; remove takes it
 * away. */
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * The floating ball over other apps.
 */
public class YYFloatViewSDK {

    private static final YYFloatViewSDK ourInstance = new YYFloatViewSDK();

    public static YYFloatViewSDK getInstance() {
        return ourInstance;
    }

    private YYFloatViewSDK() {
    }

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private View mBall;
    private OnFloatListener mListener;
    private String mMode = "";

    /**
     * onClick for a tap; onMove with the ball's new top-left position (px) after a drag.
     */
    public interface OnFloatListener {
        void onClick();

        void onMove(int x, int y);
    }

    /**
     * Draws the ball (the caller holds the overlay permission): size in px, alpha 0..1000, x / y
     * its top-left corner in px. A ball drawn before is removed first.
     */
    public void init(Context context, int size, int alpha, int x, int y, OnFloatListener listener) {
        remove();
        Context app = context.getApplicationContext();
        mWindowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        mListener = listener;

        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(0xFF3F51B5);
        mBall = new View(app);
        mBall.setBackground(round);
        mBall.setAlpha(alpha / 1000f);
        mBall.setOnTouchListener(new BallTouch(ViewConfiguration.get(app).getScaledTouchSlop()));

        mParams = new WindowManager.LayoutParams();
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.width = Math.max(1, size);
        mParams.height = Math.max(1, size);
        mParams.x = x;
        mParams.y = y;
        mWindowManager.addView(mBall, mParams);
    }

    /**
     * Sets how the drawn ball behaves: "locationMove" lets a drag move it (and reports the new
     * position); in any other mode it stays where it is. The mode outlasts a redraw by init.
     */
    public void show(String mode) {
        mMode = mode;
    }

    /**
     * Removes the ball, if shown.
     */
    public void remove() {
        if (mBall != null) {
            mWindowManager.removeView(mBall);
            mBall = null;
        }
    }

    private class BallTouch implements View.OnTouchListener {
        private final int mSlop;
        private float mDownX;
        private float mDownY;
        private int mStartX;
        private int mStartY;
        private boolean mMoved;

        BallTouch(int slop) {
            mSlop = slop;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float dx = event.getRawX() - mDownX;
            float dy = event.getRawY() - mDownY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    mMoved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if ("locationMove".equals(mMode) && (mMoved || Math.abs(dx) >= mSlop || Math.abs(dy) >= mSlop)) {
                        mMoved = true;
                        mParams.x = mStartX + (int) dx;
                        mParams.y = mStartY + (int) dy;
                        mWindowManager.updateViewLayout(v, mParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mMoved) {
                        mListener.onMove(mParams.x, mParams.y);
                    } else if (Math.abs(dx) < mSlop && Math.abs(dy) < mSlop) {
                        mListener.onClick();
                    }
                    break;
            }
            return true;
        }
    }
}
