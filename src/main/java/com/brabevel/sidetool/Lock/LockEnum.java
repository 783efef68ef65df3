/*
 * Lists the lock-screen methods as constants, each carrying a display title, a description, a
 * drawable resource and two flags, vip and as. Declaration order sets values() and ordinal().
 * Every constant is created with vip false, and only DOUBLE_LAUNCH and DOUBLE_HOME have as true.
 */
package com.brabevel.sidetool.Lock;

import com.brabevel.sidetool.R;

public enum LockEnum {
    DOUBLE_LAUNCH("双击桌面锁屏", "双击桌面任意地方即可实现锁屏", R.drawable.lock_double_launch,false,true),
    DOUBLE_HOME("双击Home键锁屏", "双击Home键即可实现锁屏", R.drawable.lock_double_home,false,true),
    FLOAT("悬浮球锁屏", "点击悬浮球即可锁屏", R.drawable.lock_float,false,false),

    TIME("定时锁屏", "设置定时时间，时间到达后自动锁屏", R.drawable.lock_time,false,false),
    MSG("发通知锁屏", "收到关键文字的通知后即可自动锁屏。如果失效，请长按本行，关闭再打开通知权限",  R.drawable.lock_msg,false,false),
    NOTIC("通知锁屏图标", "在通知栏生成锁屏图标，点击即可锁屏", R.drawable.lock_notic,false,false),
    SHORTCUT("桌面图标锁屏", "发送图标到桌面，点击即可锁屏", R.drawable.lock_shortcut,false,false),
    QUICKER("快捷方式锁屏", "下拉状态栏，点击【快捷锁屏】图标即可", R.drawable.lock_quicker,false,false);
    /**
     * The fields are non-final and have setters, so a change made through any reference alters the
     * single shared constant for the rest of the process.
     */
    private String name;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    private String detail;
    private int img;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    private boolean vip;

    public boolean isAs() {
        return as;
    }

    public void setAs(boolean as) {
        this.as = as;
    }

    private boolean as;

    /**
     * Arguments are name, detail, img, vip and as in that order. The img value is an R.drawable
     * resource ID, not image data.
     */
    LockEnum(String name,  String detail,  int img,  boolean vip, boolean as) {
        this.name = name;
        this.detail = detail;
        this.img = img;
        this.vip = vip;
       this.as=as;
    }
}
