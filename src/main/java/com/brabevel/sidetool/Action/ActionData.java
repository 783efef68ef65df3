/*
 * Holds the fixed catalog of actions a user can pick from. Each action is described by its group,
 * display name, optional remark, image id and four flags. A second enum catalogs the groups those
 * actions are filed under. Every ActionEnum constant points at one GroupEnum constant, so a
 * grouped list can be built by filtering ActionEnum.values() on getGroupType() and taking the
 * header text and image from that GroupEnum. Both enums carry only descriptive data and no logic
 * that runs an action. The setters write straight into the shared enum singletons, so a change is
 * seen by every reader in the process and is not saved anywhere here.
 */
package com.brabevel.sidetool.Action;

import com.brabevel.sidetool.R;

/**
 * Declares no members of its own beyond the two nested enums.
 */
public class ActionData {
    /**
     * Each constant's arguments follow the constructor order: group, name, remark, image id,
     * accessibility flag, VIP flag, minimum system version and detail flag. Declaration order is
     * the order returned by values() and the basis of ordinal(). Inserting a constant in the
     * middle therefore shifts the ordinal of every later one, while appending at the end keeps
     * existing ordinals.
     */
    public static enum ActionEnum {
        /**
         * The only constant in the APP group, and the first declared, so its ordinal is 0.
         */
        APP_OPEN(GroupEnum.APP,"打开APP","",R.drawable.app_open,false,false,26,false),

        /**
         * The two screenshot entries share one image id, as do the two text-recognition entries
         * below. The image alone cannot tell the full-screen variant from the region variant, so
         * the constant or its name must be used for that.
         */
        TOOL_SHORTCUT_FULL(GroupEnum.TOOL,"全屏截图","", R.drawable.icon_shortcut_app,false,false,26,false),
        TOOL_SHORTCUT_RECT(GroupEnum.TOOL,"区域截图","", R.drawable.icon_shortcut_app,false,false,26,false),
        TOOL_OCR_FULL(GroupEnum.TOOL,"识别全屏文字","", R.drawable.text_copy,false,false,26,false),
        TOOL_OCR_RECT(GroupEnum.TOOL,"识别区域文字","", R.drawable.text_copy,false,false,26,false),

        /**
         * This run of five, from TOOL_QQ to TOOL_WEB, are the only TOOL constants with hasDetail
         * true. Together with the first three SYSTEM entries, they make eight constants in all
         * with that flag set.
         */
        TOOL_QQ(GroupEnum.TOOL,"指定qq聊天","", R.drawable.set_qq,false,false,26,true),
        TOOL_CALL(GroupEnum.TOOL,"打电话","", R.drawable.kuai_call,false,false,26,true),
        /**
         * The only constant given a remark; every other constant passes an empty remark string.
         */
        TOOL_SYS_INTENT(GroupEnum.TOOL,"打开Intent","如打开系统设置界面", R.drawable.intent01,false,false,26,true),
        TOOL_URL_SCHEME(GroupEnum.TOOL,"打开URL Scheme","", R.drawable.url_scheme,false,false,26,true),
        TOOL_WEB(GroupEnum.TOOL,"打开网页","", R.drawable.web,false,false,26,true),


        /**
         * Declared after TOOL_WEB but still in the TOOL group. Constants are grouped by their
         * first argument, not by their position, so the blank lines between them carry no meaning.
         */
        TOOL_ZXING_RESLOVE(GroupEnum.TOOL,"提取二维码内容","", R.drawable.tool_zxing,false,false,26,false),

        TOOL_WX_SAO(GroupEnum.TOOL,"微信扫一扫","", R.drawable.wx01,false,false,26,false),
        TOOL_ZFB_SAO(GroupEnum.TOOL,"支付宝扫一扫","", R.drawable.zfb_01,false,false,26,false),
        TOOL_ZFB_SHOU(GroupEnum.TOOL,"支付宝收钱","", R.drawable.zfb_03,false,false,26,false),
        TOOL_ZFB_FU(GroupEnum.TOOL,"支付宝付钱","", R.drawable.zfb_02,false,false,26,false),

        /**
         * These first three SYSTEM entries are the SYSTEM constants with hasDetail true. The ten
         * after them pass false: the three sound modes and the seven settings pages.
         */
        SYSTEM_LIGHT(GroupEnum.SYSTEM,"手电控制","", R.drawable.setting_led,false,false,26,true),
        SYSTEM_VOLUME_NUM(GroupEnum.SYSTEM,"音量大小","", R.drawable.set_volume,false,false,26,true),
        SYSTEM_SCREEN_NUM(GroupEnum.SYSTEM,"屏幕亮度","", R.drawable.screen_ligth,false,false,26,true),
        SYSTEM_MODEL_QUEIT(GroupEnum.SYSTEM,"静音模式","", R.drawable.setting_queit,false,false,26,false),
        SYSTEM_MODEL_VIBRARY(GroupEnum.SYSTEM,"振动模式","", R.drawable.setting_vibrate,false,false,26,false),
        SYSTEM_MODEL_STANDER(GroupEnum.SYSTEM,"标准模式","", R.drawable.setting_standard,false,false,26,false),
        SYSTEM_GOTO_SETTING(GroupEnum.SYSTEM,"进入系统设置","", R.drawable.setting_setting,false,false,26,false),
        SYSTEM_GOTO_WIFI(GroupEnum.SYSTEM,"进入wifi管理页面","", R.drawable.setting_set_wifi,false,false,26,false),
        SYSTEM_GOTO_FLY(GroupEnum.SYSTEM,"进入飞行模式设置","", R.drawable.setting_fly,false,false,26,false),
        SYSTEM_GOTO_DEV(GroupEnum.SYSTEM,"进入开发者模式","", R.drawable.setting_dev,false,false,26,false),
        SYSTEM_GOTO_TF(GroupEnum.SYSTEM,"进入存储管理","", R.drawable.setting_save,false,false,26,false),
        SYSTEM_GOTO_APP(GroupEnum.SYSTEM,"进入应用管理类","", R.drawable.setting_app,false,false,26,false),
        SYSTEM_GOTO_AS(GroupEnum.SYSTEM,"进入无障碍设置","", R.drawable.setting_as,false,false,26,false),

        /**
         * Link0 is declared right after the 28 constants above, so its ordinal is 28. In general
         * LinkN has ordinal N + 28, so Link129 has ordinal 157. Each LinkN stores only a display
         * name and the shared group image; no scheme string or other target is kept in this enum.
         */
        Link0(GroupEnum.UrlScheme,"支付宝积分签到","", R.drawable.quick,false,false,26,false),
        Link1(GroupEnum.UrlScheme,"支付宝蚂蚁森林能量","", R.drawable.quick,false,false,26,false),
        Link2(GroupEnum.UrlScheme,"支付宝蚂蚁庄园","", R.drawable.quick,false,false,26,false),
        Link3(GroupEnum.UrlScheme,"支付宝芭芭农场","", R.drawable.quick,false,false,26,false),
        Link4(GroupEnum.UrlScheme,"支付宝商家积分","", R.drawable.quick,false,false,26,false),
        Link5(GroupEnum.UrlScheme,"支付宝付款","", R.drawable.quick,false,false,26,false),
        Link6(GroupEnum.UrlScheme,"支付宝扫码","", R.drawable.quick,false,false,26,false),
        Link7(GroupEnum.UrlScheme,"支付宝转账","", R.drawable.quick,false,false,26,false),
        Link8(GroupEnum.UrlScheme,"支付宝出行优惠里程签到","",R.drawable.quick,false,false,26,false),
        Link9(GroupEnum.UrlScheme,"支付宝赚小钱钱签到","",R.drawable.quick,false,false,26,false),
        Link10(GroupEnum.UrlScheme,"支付宝消费金签到","",R.drawable.quick,false,false,26,false),
        Link11(GroupEnum.UrlScheme,"支付宝高德打车","",R.drawable.quick,false,false,26,false),
        Link12(GroupEnum.UrlScheme,"支付宝天天赚小钱签到","",R.drawable.quick,false,false,26,false),
        Link13(GroupEnum.UrlScheme,"支付宝玩赚支付宝签到","",R.drawable.quick,false,false,26,false),
        Link14(GroupEnum.UrlScheme,"支付宝神奇海洋","",R.drawable.quick,false,false,26,false),
        Link15(GroupEnum.UrlScheme,"支付宝中国移动签到","",R.drawable.quick,false,false,26,false),
        Link16(GroupEnum.UrlScheme,"支付宝集集金币签到","",R.drawable.quick,false,false,26,false),
        Link17(GroupEnum.UrlScheme,"支付宝集宝星球签到","",R.drawable.quick,false,false,26,false),
        Link18(GroupEnum.UrlScheme,"支付宝消费券","",R.drawable.quick,false,false,26,false),
        Link19(GroupEnum.UrlScheme,"支付宝签到赚钱","",R.drawable.quick,false,false,26,false),
        Link20(GroupEnum.UrlScheme,"支付宝爱估回收签到","",R.drawable.quick,false,false,26,false),
        Link21(GroupEnum.UrlScheme,"支付宝出行优惠签到","",R.drawable.quick,false,false,26,false),
        Link22(GroupEnum.UrlScheme,"支付宝网商银行福利金","",R.drawable.quick,false,false,26,false),
        Link23(GroupEnum.UrlScheme,"支付宝爱估回收签到提现","",R.drawable.quick,false,false,26,false),
        Link24(GroupEnum.UrlScheme,"支付宝赚点是点签到","",R.drawable.quick,false,false,26,false),
        Link25(GroupEnum.UrlScheme,"支付宝天天拼图签到","",R.drawable.quick,false,false,26,false),
        Link26(GroupEnum.UrlScheme,"支付宝飞猪旅行签到","",R.drawable.quick,false,false,26,false),
        Link27(GroupEnum.UrlScheme,"支付宝我的快递","",R.drawable.quick,false,false,26,false),
        Link28(GroupEnum.UrlScheme,"支付宝菜鸟小程序","",R.drawable.quick,false,false,26,false),

        /**
         * Blank lines between the LinkN runs only separate entries by the service named in their
         * text. Every LinkN uses the same group, image id and flag values.
         */
        Link29(GroupEnum.UrlScheme,"云闪付扫一扫","",R.drawable.quick,false,false,26,false),
        Link30(GroupEnum.UrlScheme,"云闪付乘车码","",R.drawable.quick,false,false,26,false),
        Link31(GroupEnum.UrlScheme,"云闪付付款","",R.drawable.quick,false,false,26,false),
        Link32(GroupEnum.UrlScheme,"云闪付信用卡还款","",R.drawable.quick,false,false,26,false),

        Link33(GroupEnum.UrlScheme,"淘宝签到领现金","",R.drawable.quick,false,false,26,false),
        Link34(GroupEnum.UrlScheme,"淘宝淘金币签到","",R.drawable.quick,false,false,26,false),
        Link35(GroupEnum.UrlScheme,"淘宝阳光农场","",R.drawable.quick,false,false,26,false),
        Link36(GroupEnum.UrlScheme,"淘宝赚现金","",R.drawable.quick,false,false,26,false),
        Link37(GroupEnum.UrlScheme,"淘宝互动夺宝签到","",R.drawable.quick,false,false,26,false),
        Link38(GroupEnum.UrlScheme,"淘宝摇福袋","",R.drawable.quick,false,false,26,false),
        Link39(GroupEnum.UrlScheme,"淘宝兔兔小铺找萝卜","",R.drawable.quick,false,false,26,false),
        Link40(GroupEnum.UrlScheme,"淘宝猫超卡签到","",R.drawable.quick,false,false,26,false),
        Link41(GroupEnum.UrlScheme,"淘宝小黑盒签到","",R.drawable.quick,false,false,26,false),
        Link42(GroupEnum.UrlScheme,"淘宝淘菜菜签到领钱","",R.drawable.quick,false,false,26,false),
        Link43(GroupEnum.UrlScheme,"淘宝飞猪旅行签到","",R.drawable.quick,false,false,26,false),
        Link44(GroupEnum.UrlScheme,"淘宝签到领红包","",R.drawable.quick,false,false,26,false),
        Link45(GroupEnum.UrlScheme,"淘宝菜鸟裹裹我的快递","",R.drawable.quick,false,false,26,false),
        Link46(GroupEnum.UrlScheme,"淘宝菜鸟裹裹我的身份码","",R.drawable.quick,false,false,26,false),


        Link47(GroupEnum.UrlScheme,"京东京豆签到","",R.drawable.quick,false,false,26,false),
        Link48(GroupEnum.UrlScheme,"京东种豆得豆签到","",R.drawable.quick,false,false,26,false),
        Link49(GroupEnum.UrlScheme,"京东天天领权益签到有礼","",R.drawable.quick,false,false,26,false),
        Link50(GroupEnum.UrlScheme,"京东养猪猪签到","",R.drawable.quick,false,false,26,false),
        Link51(GroupEnum.UrlScheme,"京东农场","",R.drawable.quick,false,false,26,false),
        Link52(GroupEnum.UrlScheme,"京东宠汪汪签到","",R.drawable.quick,false,false,26,false),

        Link53(GroupEnum.UrlScheme,"天猫福气红包签到","",R.drawable.quick,false,false,26,false),
        Link54(GroupEnum.UrlScheme,"天猫猫猫币多投多赚","",R.drawable.quick,false,false,26,false),

        Link55(GroupEnum.UrlScheme,"阿里巴巴1688新人礼包","",R.drawable.quick,false,false,26,false),
        Link56(GroupEnum.UrlScheme,"唯品会签到","",R.drawable.quick,false,false,26,false),
        Link57(GroupEnum.UrlScheme,"拼多多赚钱签到","",R.drawable.quick,false,false,26,false),
        Link58(GroupEnum.UrlScheme,"闲鱼币签到","",R.drawable.quick,false,false,26,false),
        Link59(GroupEnum.UrlScheme,"闲鱼搜索","",R.drawable.quick,false,false,26,false),
        Link60(GroupEnum.UrlScheme,"闲鱼收藏","",R.drawable.quick,false,false,26,false),
        Link61(GroupEnum.UrlScheme,"闲鱼用户主页","",R.drawable.quick,false,false,26,false),
        Link62(GroupEnum.UrlScheme,"闲鱼商品","",R.drawable.quick,false,false,26,false),
        Link63(GroupEnum.UrlScheme,"闲鱼快速发布","",R.drawable.quick,false,false,26,false),
        Link64(GroupEnum.UrlScheme,"闲鱼历史浏览","",R.drawable.quick,false,false,26,false),
        Link65(GroupEnum.UrlScheme,"闲鱼我的粉丝列表","",R.drawable.quick,false,false,26,false),
        Link66(GroupEnum.UrlScheme,"闲鱼我买到的","",R.drawable.quick,false,false,26,false),
        Link67(GroupEnum.UrlScheme,"闲鱼我可转卖的","",R.drawable.quick,false,false,26,false),
        Link68(GroupEnum.UrlScheme,"闲鱼我的勋章","",R.drawable.quick,false,false,26,false),
        Link69(GroupEnum.UrlScheme,"闲鱼我的拍卖","",R.drawable.quick,false,false,26,false),
        Link70(GroupEnum.UrlScheme,"闲鱼我卖出的宝贝","",R.drawable.quick,false,false,26,false),
        Link71(GroupEnum.UrlScheme,"闲鱼设置","",R.drawable.quick,false,false,26,false),
        Link72(GroupEnum.UrlScheme,"闲鱼淘宝版首页","",R.drawable.quick,false,false,26,false),
        Link73(GroupEnum.UrlScheme,"闲鱼赚曝光","",R.drawable.quick,false,false,26,false),
        Link74(GroupEnum.UrlScheme,"闲鱼弹出闲鱼币加曝光弹窗","",R.drawable.quick,false,false,26,false),
        Link75(GroupEnum.UrlScheme,"闲鱼鱼小铺申请","",R.drawable.quick,false,false,26,false),
        Link76(GroupEnum.UrlScheme,"闲鱼卖家鱼小铺工作台","",R.drawable.quick,false,false,26,false),
        Link77(GroupEnum.UrlScheme,"闲鱼宝贝发布球","",R.drawable.quick,false,false,26,false),
        Link78(GroupEnum.UrlScheme,"闲鱼发帖子","",R.drawable.quick,false,false,26,false),
        Link79(GroupEnum.UrlScheme,"闲鱼一键擦亮页面","",R.drawable.quick,false,false,26,false),
        /**
         * The last constant, so the enum holds 158 constants in all. The semicolon ends the
         * constant list. To append an entry, change this semicolon to a comma and end the new last
         * entry with the semicolon.
         */
        Link80(GroupEnum.UrlScheme,"闲鱼闲鱼币","",R.drawable.quick,false,false,26,false),
        Link81(GroupEnum.UrlScheme,"闲鱼碳积分","",R.drawable.quick,false,false,26,false),
        Link82(GroupEnum.UrlScheme,"闲鱼兴趣订阅","",R.drawable.quick,false,false,26,false),
        Link83(GroupEnum.UrlScheme,"闲鱼双频无线路由器圈子签到","",R.drawable.quick,false,false,26,false),
        Link84(GroupEnum.UrlScheme,"闲鱼圈子签到抽奖","",R.drawable.quick,false,false,26,false),
        Link85(GroupEnum.UrlScheme,"闲鱼鱼力行动","",R.drawable.quick,false,false,26,false),
        Link86(GroupEnum.UrlScheme,"闲鱼玩家中心","",R.drawable.quick,false,false,26,false),
        Link87(GroupEnum.UrlScheme,"闲鱼安全中心","",R.drawable.quick,false,false,26,false),
        Link88(GroupEnum.UrlScheme,"闲鱼现金夺宝","",R.drawable.quick,false,false,26,false),
        Link89(GroupEnum.UrlScheme,"闲鱼会玩达人申请","",R.drawable.quick,false,false,26,false),
        Link90(GroupEnum.UrlScheme,"闲鱼玩家流量专属流量卡","",R.drawable.quick,false,false,26,false),
        Link91(GroupEnum.UrlScheme,"闲鱼有奖活动","",R.drawable.quick,false,false,26,false),
        Link92(GroupEnum.UrlScheme,"闲鱼我的帖子","",R.drawable.quick,false,false,26,false),
        Link93(GroupEnum.UrlScheme,"闲鱼闲鱼币现金夺宝","",R.drawable.quick,false,false,26,false),
        Link94(GroupEnum.UrlScheme,"闲鱼现金夺宝开奖页面","",R.drawable.quick,false,false,26,false),
        Link95(GroupEnum.UrlScheme,"闲鱼红包奖券","",R.drawable.quick,false,false,26,false),
        Link96(GroupEnum.UrlScheme,"闲鱼发帖领奖励","",R.drawable.quick,false,false,26,false),
        Link97(GroupEnum.UrlScheme,"得物签到","",R.drawable.quick,false,false,26,false),
        Link98(GroupEnum.UrlScheme,"得物星愿森林浇水","",R.drawable.quick,false,false,26,false),
        Link99(GroupEnum.UrlScheme,"什么值得买签到","",R.drawable.quick,false,false,26,false),
        Link100(GroupEnum.UrlScheme,"什么值得买签到抽奖","",R.drawable.quick,false,false,26,false),
        Link101(GroupEnum.UrlScheme,"京喜京东极速版签到得现金","",R.drawable.quick,false,false,26,false),
        Link102(GroupEnum.UrlScheme,"京喜京东极速版红包抽奖","",R.drawable.quick,false,false,26,false),
        Link103(GroupEnum.UrlScheme,"京喜京东极速版0.01抽奖","",R.drawable.quick,false,false,26,false),
        Link104(GroupEnum.UrlScheme,"抖音极速版音符签到","",R.drawable.quick,false,false,26,false),
        Link105(GroupEnum.UrlScheme,"抖音极速版音符钱包提现","",R.drawable.quick,false,false,26,false),
        Link106(GroupEnum.UrlScheme,"抖音极速版钱包积分签到","",R.drawable.quick,false,false,26,false),
        Link107(GroupEnum.UrlScheme,"抖音极速版公益签到","",R.drawable.quick,false,false,26,false),
        Link108(GroupEnum.UrlScheme,"抖音极速版走路赚音符","",R.drawable.quick,false,false,26,false),
        Link109(GroupEnum.UrlScheme,"快手签到","",R.drawable.quick,false,false,26,false),
        Link110(GroupEnum.UrlScheme,"快手一亿红包无限开","",R.drawable.quick,false,false,26,false),
        Link111(GroupEnum.UrlScheme,"快手拆红包","",R.drawable.quick,false,false,26,false),
        Link112(GroupEnum.UrlScheme,"快手用户等级签到","",R.drawable.quick,false,false,26,false),
        Link113(GroupEnum.UrlScheme,"快手极速版金币签到","",R.drawable.quick,false,false,26,false),
        Link114(GroupEnum.UrlScheme,"快手极速版提现","",R.drawable.quick,false,false,26,false),
        Link115(GroupEnum.UrlScheme,"快手极速版拆红包","",R.drawable.quick,false,false,26,false),
        Link116(GroupEnum.UrlScheme,"快手极速版一亿红包无限开","",R.drawable.quick,false,false,26,false),
        Link117(GroupEnum.UrlScheme,"快手极速版用户等级签到","",R.drawable.quick,false,false,26,false),
        Link118(GroupEnum.UrlScheme,"优酷星光币签到","",R.drawable.quick,false,false,26,false),
        Link119(GroupEnum.UrlScheme,"爱奇艺VIP签到","",R.drawable.quick,false,false,26,false),
        Link120(GroupEnum.UrlScheme,"腾讯视频VIP签到","",R.drawable.quick,false,false,26,false),
        Link121(GroupEnum.UrlScheme,"哔哩哔哩视频红包计划","",R.drawable.quick,false,false,26,false),
        Link122(GroupEnum.UrlScheme,"今日头条极速版签到","",R.drawable.quick,false,false,26,false),
        Link123(GroupEnum.UrlScheme,"今日头条极速版小说签到","",R.drawable.quick,false,false,26,false),
        Link124(GroupEnum.UrlScheme,"美团王者签到","",R.drawable.quick,false,false,26,false),
        Link125(GroupEnum.UrlScheme,"钉钉打卡","",R.drawable.quick,false,false,26,false),
        Link126(GroupEnum.UrlScheme,"钉钉DING页面","",R.drawable.quick,false,false,26,false),
        Link127(GroupEnum.UrlScheme,"钉钉工作页面","",R.drawable.quick,false,false,26,false),
        Link128(GroupEnum.UrlScheme,"钉钉通讯录页面","",R.drawable.quick,false,false,26,false),
        Link129(GroupEnum.UrlScheme,"钉钉我的页面","",R.drawable.quick,false,false,26,false);


        /**
         * Enum constructors are private whatever the modifier says. This one runs once per
         * constant, in declaration order, while the enum class is initialized. No argument is
         * checked, so a null group or name would be stored as is and only surface when a reader
         * uses it.
         */
        private ActionEnum(GroupEnum groupType, String actionName, String actionRemark, int actionImg,boolean isAs,
                           boolean isVip,int AndroidOS,boolean hasDetail) {
            this.groupType = groupType;
            this.actionName = actionName;
            this.actionRemark = actionRemark;
            this.actionImg = actionImg;
            // isAs and isVip are false for all 158 constants, so as declared neither flag
            // restricts any action.
            this.isAs=isAs;
            this.isVip=isVip;
            // Every constant passes 26 here, so as declared no action is set apart from another by
            // this value.
            this.AndroidOS=AndroidOS;
            this.hasDetail=hasDetail;
        }


        /**
         * Non-null for every declared constant, since each passes a GroupEnum; only setGroupType
         * can change the value afterwards.
         */
        private GroupEnum groupType;
        private String actionName;
        private String actionRemark;
        /**
         * Image ids are not unique. Every LinkN shares one image with the UrlScheme group itself,
         * and several TOOL entries share an image, so the id cannot identify an action.
         */
        private int actionImg;

        //当为true时表示必须开启辅助功能
        private boolean isAs;

        //当为true时，表示必须拥有VIP才能使用
        private boolean isVip;

        //该动作要求的最低系统版本
        private int AndroidOS;

        //该动作是否具有详细的配置内容
        private boolean hasDetail;


        /**
         * Returns the group from the constant's declaration, unless setGroupType has since
         * replaced it.
         */
        public GroupEnum getGroupType() {
            return groupType;
        }

        /**
         * Writes to the one shared constant. The move is seen by every later caller of
         * getGroupType() and by any grouping built after the call. It is lost when the process
         * ends, since nothing here saves it.
         */
        public void setGroupType(GroupEnum groupType) {
            this.groupType = groupType;
        }

        public String getActionName() {
            return actionName;
        }

        /**
         * Renames the action for the whole process; getActionName() returns the new text from then
         * on.
         */
        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public String getActionRemark() {
            return actionRemark;
        }

        public void setActionRemark(String actionRemark) {
            this.actionRemark = actionRemark;
        }

        public int getActionImg() {
            return actionImg;
        }

        public void setActionImg(int actionImg) {
            this.actionImg = actionImg;
        }

        /**
         * Named the same as the field; Java allows a method and a field to share a name, and this
         * getter returns the accessibility flag.
         */
        public boolean isAs() {
            return isAs;
        }

        /**
         * The parameter is named as rather than isAs, so the plain assignment reaches the field
         * without needing this.
         */
        public void setAs(boolean as) {
            isAs = as;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        /**
         * Returns the stored minimum-version number as is; nothing here compares it with the
         * running system's version.
         */
        public int getAndroidOS() {
            return AndroidOS;
        }

        /**
         * AndroidOS starts with an upper-case letter, so the lower-case parameter androidOS is a
         * distinct name and the assignment reaches the field without this.
         */
        public void setAndroidOS(int androidOS) {
            AndroidOS = androidOS;
        }

        /**
         * True for eight constants as declared: TOOL_QQ, TOOL_CALL, TOOL_SYS_INTENT,
         * TOOL_URL_SCHEME, TOOL_WEB, SYSTEM_LIGHT, SYSTEM_VOLUME_NUM and SYSTEM_SCREEN_NUM.
         */
        public boolean isHasDetail() {
            return hasDetail;
        }

        /**
         * Like every other setter here, this changes the flag on the shared constant for all
         * readers, without any copy or check.
         */
        public void setHasDetail(boolean hasDetail) {
            this.hasDetail = hasDetail;
        }
    }

    /**
     * Four groups, declared in the order TOOL, UrlScheme, APP, SYSTEM; values() returns them in
     * that order. That order differs from the one in which the groups first appear in ActionEnum,
     * where APP comes first. The first ActionEnum initializer refers to GroupEnum.APP, so
     * GroupEnum is always initialized no later than ActionEnum's constants.
     */
    public enum GroupEnum{
        TOOL("实用工具",R.drawable.group_tool),
        /**
         * This group image is the same id that every LinkN uses as its action image.
         */
        UrlScheme("一键直达",R.drawable.quick),
        APP("应用程序",R.drawable.group_app),
        SYSTEM("系统设置",R.drawable.group_setting);



        /**
         * Runs once per group during class initialization and, like the ActionEnum constructor,
         * checks nothing.
         */
        private GroupEnum(String groupName, int groupImg) {
            this.groupName = groupName;
            this.groupImg = groupImg;
        }

        private String groupName;
        private int groupImg;

        public String getGroupName() {
            return groupName;
        }

        /**
         * Changes the header text of the group for every user of this constant. Each ActionEnum in
         * the group keeps pointing at the same constant, so they all see the new name.
         */
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getGroupImg() {
            return groupImg;
        }

        /**
         * Follows the same shared-state rule as setGroupName: the new image id is seen by all
         * readers but is not saved here.
         */
        public void setGroupImg(int groupImg) {
            this.groupImg = groupImg;
        }
    }


}
