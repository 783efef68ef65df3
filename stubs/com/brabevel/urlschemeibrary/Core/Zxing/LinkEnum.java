/* Stand-in for the maker's URL-scheme library (not published): the one-tap links Link0..Link129.
 * Each constant keeps only the app its name in ActionData targets (no deep links); YYUrlSchemeSDK
 * opens that app. */
package com.brabevel.urlschemeibrary.Core.Zxing;

public enum LinkEnum {
    // 支付宝
    Link0(App.ALIPAY), Link1(App.ALIPAY), Link2(App.ALIPAY), Link3(App.ALIPAY), Link4(App.ALIPAY),
    Link5(App.ALIPAY), Link6(App.ALIPAY), Link7(App.ALIPAY), Link8(App.ALIPAY), Link9(App.ALIPAY),
    Link10(App.ALIPAY), Link11(App.ALIPAY), Link12(App.ALIPAY), Link13(App.ALIPAY),
    Link14(App.ALIPAY), Link15(App.ALIPAY), Link16(App.ALIPAY), Link17(App.ALIPAY),
    Link18(App.ALIPAY), Link19(App.ALIPAY), Link20(App.ALIPAY), Link21(App.ALIPAY),
    Link22(App.ALIPAY), Link23(App.ALIPAY), Link24(App.ALIPAY), Link25(App.ALIPAY),
    Link26(App.ALIPAY), Link27(App.ALIPAY), Link28(App.ALIPAY),
    // 云闪付
    Link29(App.UNIONPAY), Link30(App.UNIONPAY), Link31(App.UNIONPAY), Link32(App.UNIONPAY),
    // 淘宝
    Link33(App.TAOBAO), Link34(App.TAOBAO), Link35(App.TAOBAO), Link36(App.TAOBAO),
    Link37(App.TAOBAO), Link38(App.TAOBAO), Link39(App.TAOBAO), Link40(App.TAOBAO),
    Link41(App.TAOBAO), Link42(App.TAOBAO), Link43(App.TAOBAO), Link44(App.TAOBAO),
    Link45(App.TAOBAO), Link46(App.TAOBAO),
    // 京东
    Link47(App.JD), Link48(App.JD), Link49(App.JD), Link50(App.JD), Link51(App.JD), Link52(App.JD),
    // 天猫
    Link53(App.TMALL), Link54(App.TMALL),
    // 阿里巴巴1688
    Link55(App.ALI1688),
    // 唯品会
    Link56(App.VIPSHOP),
    // 拼多多
    Link57(App.PINDUODUO),
    // 闲鱼
    Link58(App.IDLEFISH), Link59(App.IDLEFISH), Link60(App.IDLEFISH), Link61(App.IDLEFISH),
    Link62(App.IDLEFISH), Link63(App.IDLEFISH), Link64(App.IDLEFISH), Link65(App.IDLEFISH),
    Link66(App.IDLEFISH), Link67(App.IDLEFISH), Link68(App.IDLEFISH), Link69(App.IDLEFISH),
    Link70(App.IDLEFISH), Link71(App.IDLEFISH), Link72(App.IDLEFISH), Link73(App.IDLEFISH),
    Link74(App.IDLEFISH), Link75(App.IDLEFISH), Link76(App.IDLEFISH), Link77(App.IDLEFISH),
    Link78(App.IDLEFISH), Link79(App.IDLEFISH), Link80(App.IDLEFISH), Link81(App.IDLEFISH),
    Link82(App.IDLEFISH), Link83(App.IDLEFISH), Link84(App.IDLEFISH), Link85(App.IDLEFISH),
    Link86(App.IDLEFISH), Link87(App.IDLEFISH), Link88(App.IDLEFISH), Link89(App.IDLEFISH),
    Link90(App.IDLEFISH), Link91(App.IDLEFISH), Link92(App.IDLEFISH), Link93(App.IDLEFISH),
    Link94(App.IDLEFISH), Link95(App.IDLEFISH), Link96(App.IDLEFISH),
    // 得物
    Link97(App.DEWU), Link98(App.DEWU),
    // 什么值得买
    Link99(App.SMZDM), Link100(App.SMZDM),
    // 京喜京东极速版
    Link101(App.JD_LITE), Link102(App.JD_LITE), Link103(App.JD_LITE),
    // 抖音极速版
    Link104(App.DOUYIN_LITE), Link105(App.DOUYIN_LITE), Link106(App.DOUYIN_LITE),
    Link107(App.DOUYIN_LITE), Link108(App.DOUYIN_LITE),
    // 快手
    Link109(App.KUAISHOU), Link110(App.KUAISHOU), Link111(App.KUAISHOU), Link112(App.KUAISHOU),
    // 快手极速版
    Link113(App.KUAISHOU_LITE), Link114(App.KUAISHOU_LITE), Link115(App.KUAISHOU_LITE),
    Link116(App.KUAISHOU_LITE), Link117(App.KUAISHOU_LITE),
    // 优酷
    Link118(App.YOUKU),
    // 爱奇艺
    Link119(App.IQIYI),
    // 腾讯视频
    Link120(App.TENCENT_VIDEO),
    // 哔哩哔哩
    Link121(App.BILIBILI),
    // 今日头条极速版
    Link122(App.TOUTIAO_LITE), Link123(App.TOUTIAO_LITE),
    // 美团
    Link124(App.MEITUAN),
    // 钉钉
    Link125(App.DINGTALK), Link126(App.DINGTALK), Link127(App.DINGTALK), Link128(App.DINGTALK),
    Link129(App.DINGTALK);

    private final String packName;

    LinkEnum(String packName) {
        this.packName = packName;
    }

    /**
     * Package of the target app.
     */
    public String getPackName() {
        return packName;
    }

    private static class App {
        static final String ALIPAY = "com.eg.android.AlipayGphone";
        static final String UNIONPAY = "com.unionpay";
        static final String TAOBAO = "com.taobao.taobao";
        static final String JD_LITE = "com.jd.jdlite";
        static final String JD = "com.jingdong.app.mall";
        static final String TMALL = "com.tmall.wireless";
        static final String ALI1688 = "com.alibaba.wireless";
        static final String VIPSHOP = "com.achievo.vipshop";
        static final String PINDUODUO = "com.xunmeng.pinduoduo";
        static final String IDLEFISH = "com.taobao.idlefish";
        static final String DEWU = "com.shizhuang.duapp";
        static final String SMZDM = "com.smzdm.client.android";
        static final String DOUYIN_LITE = "com.ss.android.ugc.aweme.lite";
        static final String KUAISHOU_LITE = "com.kuaishou.nebula";
        static final String KUAISHOU = "com.smile.gifmaker";
        static final String YOUKU = "com.youku.phone";
        static final String IQIYI = "com.qiyi.video";
        static final String TENCENT_VIDEO = "com.tencent.qqlive";
        static final String BILIBILI = "tv.danmaku.bili";
        static final String TOUTIAO_LITE = "com.ss.android.article.lite";
        static final String MEITUAN = "com.sankuai.meituan";
        static final String DINGTALK = "com.alibaba.android.rimet";
    }
}
