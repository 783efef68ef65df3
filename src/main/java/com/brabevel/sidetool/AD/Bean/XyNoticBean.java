/*
 * Holds one notice record as plain mutable fields: an ID, a time, an upload version, an int ad
 * type, and two groups of string IDs, one prefixed T_ and one prefixed G_. Each field has a getter
 * and setter with no checks, so the class carries data and enforces no rules. The T_ group has an
 * app ID, a splash ID, two full-video IDs and five reward-video IDs. The G_ group has the same
 * entries except the full-video IDs.
 */
package com.brabevel.sidetool.AD.Bean;

public class XyNoticBean {
    /**
     * Every String field stays null until its setter runs, so callers must handle null from any
     * getter.
     */
    private String noticID;
    private String noticTime;
    private String uploadVersion;
    /**
     * An unset int defaults to 0, so getAdType cannot tell "never set" apart from an explicit 0.
     * The field name starts with a capital letter, unlike the property implied by getAdType.
     */
    private int AdType;
    private String T_APPID;
    private String T_SPLASH_ID;
    /**
     * Only the T_ group has full-video entries; the G_ group has no matching fields.
     */
    private String T_FULL_VIDEO01;
    private String T_FULL_VIDEO02;
    /**
     * The five numbered reward-video IDs in each group are separate fields, not an array, so
     * adding a sixth means adding a field, getter and setter.
     */
    private String T_REWARD_VIDEO_ID1;
    private String T_REWARD_VIDEO_ID2;
    private String T_REWARD_VIDEO_ID3;
    private String T_REWARD_VIDEO_ID4;
    private String T_REWARD_VIDEO_ID5;
    private String G_APPID;
    private String G_SPLASH_ID;
    private String G_REWARD_VIDEO_ID1;
    private String G_REWARD_VIDEO_ID2;
    private String G_REWARD_VIDEO_ID3;
    private String G_REWARD_VIDEO_ID4;
    private String G_REWARD_VIDEO_ID5;

    public String getNoticID() {
        return noticID;
    }

    /**
     * Setters store whatever is passed, including null or an empty string, and do no validation.
     */
    public void setNoticID(String noticID) {
        this.noticID = noticID;
    }

    public String getNoticTime() {
        return noticTime;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }

    public void setUploadVersion(String uploadVersion) {
        this.uploadVersion = uploadVersion;
    }

    public int getAdType() {
        return AdType;
    }

    public void setAdType(int adType) {
        AdType = adType;
    }

    public String getT_APPID() {
        return T_APPID;
    }

    public void setT_APPID(String t_APPID) {
        T_APPID = t_APPID;
    }

    public String getT_SPLASH_ID() {
        return T_SPLASH_ID;
    }

    public void setT_SPLASH_ID(String t_SPLASH_ID) {
        T_SPLASH_ID = t_SPLASH_ID;
    }

    public String getT_FULL_VIDEO01() {
        return T_FULL_VIDEO01;
    }

    public void setT_FULL_VIDEO01(String t_FULL_VIDEO01) {
        T_FULL_VIDEO01 = t_FULL_VIDEO01;
    }

    public String getT_FULL_VIDEO02() {
        return T_FULL_VIDEO02;
    }

    public void setT_FULL_VIDEO02(String t_FULL_VIDEO02) {
        T_FULL_VIDEO02 = t_FULL_VIDEO02;
    }

    public String getT_REWARD_VIDEO_ID1() {
        return T_REWARD_VIDEO_ID1;
    }

    public void setT_REWARD_VIDEO_ID1(String t_REWARD_VIDEO_ID1) {
        T_REWARD_VIDEO_ID1 = t_REWARD_VIDEO_ID1;
    }

    public String getT_REWARD_VIDEO_ID2() {
        return T_REWARD_VIDEO_ID2;
    }

    public void setT_REWARD_VIDEO_ID2(String t_REWARD_VIDEO_ID2) {
        T_REWARD_VIDEO_ID2 = t_REWARD_VIDEO_ID2;
    }

    public String getT_REWARD_VIDEO_ID3() {
        return T_REWARD_VIDEO_ID3;
    }

    public void setT_REWARD_VIDEO_ID3(String t_REWARD_VIDEO_ID3) {
        T_REWARD_VIDEO_ID3 = t_REWARD_VIDEO_ID3;
    }

    public String getT_REWARD_VIDEO_ID4() {
        return T_REWARD_VIDEO_ID4;
    }

    public void setT_REWARD_VIDEO_ID4(String t_REWARD_VIDEO_ID4) {
        T_REWARD_VIDEO_ID4 = t_REWARD_VIDEO_ID4;
    }

    public String getT_REWARD_VIDEO_ID5() {
        return T_REWARD_VIDEO_ID5;
    }

    public void setT_REWARD_VIDEO_ID5(String t_REWARD_VIDEO_ID5) {
        T_REWARD_VIDEO_ID5 = t_REWARD_VIDEO_ID5;
    }

    public String getG_APPID() {
        return G_APPID;
    }

    public void setG_APPID(String g_APPID) {
        G_APPID = g_APPID;
    }

    public String getG_SPLASH_ID() {
        return G_SPLASH_ID;
    }

    public void setG_SPLASH_ID(String g_SPLASH_ID) {
        G_SPLASH_ID = g_SPLASH_ID;
    }

    public String getG_REWARD_VIDEO_ID1() {
        return G_REWARD_VIDEO_ID1;
    }

    public void setG_REWARD_VIDEO_ID1(String g_REWARD_VIDEO_ID1) {
        G_REWARD_VIDEO_ID1 = g_REWARD_VIDEO_ID1;
    }

    public String getG_REWARD_VIDEO_ID2() {
        return G_REWARD_VIDEO_ID2;
    }

    public void setG_REWARD_VIDEO_ID2(String g_REWARD_VIDEO_ID2) {
        G_REWARD_VIDEO_ID2 = g_REWARD_VIDEO_ID2;
    }

    public String getG_REWARD_VIDEO_ID3() {
        return G_REWARD_VIDEO_ID3;
    }

    public void setG_REWARD_VIDEO_ID3(String g_REWARD_VIDEO_ID3) {
        G_REWARD_VIDEO_ID3 = g_REWARD_VIDEO_ID3;
    }

    public String getG_REWARD_VIDEO_ID4() {
        return G_REWARD_VIDEO_ID4;
    }

    public void setG_REWARD_VIDEO_ID4(String g_REWARD_VIDEO_ID4) {
        G_REWARD_VIDEO_ID4 = g_REWARD_VIDEO_ID4;
    }

    public String getG_REWARD_VIDEO_ID5() {
        return G_REWARD_VIDEO_ID5;
    }

    public void setG_REWARD_VIDEO_ID5(String g_REWARD_VIDEO_ID5) {
        G_REWARD_VIDEO_ID5 = g_REWARD_VIDEO_ID5;
    }
}
