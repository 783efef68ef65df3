/*
 * Builds the short text shown as a binding's remark from a BindBean. A remark the user wrote is
 * returned unchanged. Actions without detail get a fixed prompt. Other actions get a label made
 * from the action type and the stored detailJson.
 */
package com.brabevel.sidetool.Action;

import android.text.TextUtils;

import com.brabevel.sidetool.AD.MyApp;
import com.brabevel.sidetool.Bean.BindBean;
import com.brabevel.sidetool.Util.ApplicationInfoUtil;

public class AutoUtils {

    public static String getRemark(BindBean bindBean){
        String remark="";
        // ActionEnum.valueOf throws IllegalArgumentException when the stored type is not an
        // ActionEnum constant name. It runs before the custom-remark check, so that happens even
        // when a remark is set.
        ActionData.ActionEnum actionEnum=ActionData.ActionEnum.valueOf(bindBean.getBindActionType());
        String detailJson=bindBean.getBindRemark();
        if(!TextUtils.isEmpty(detailJson)){//说明用户有自定义的备注
            return  detailJson;
        }

        if(!actionEnum.isHasDetail()){
            return   "点击此处可备注";
        }
        // From here on, detailJson holds the action's detail, not the user remark.
        detailJson=bindBean.getDetailJson();
        switch (actionEnum){
            case APP_OPEN: //打开APP
                remark="打开应用【"+  ApplicationInfoUtil.findAPPName(MyApp.getContext(),detailJson)+"】";
                break;
            case TOOL_SYS_INTENT: //启动系统级intent
                remark="系统intent："+  detailJson;
                break;
            case TOOL_QQ: //跳转QQ
                remark="QQ号码："+  detailJson;
                break;
            case SYSTEM_LIGHT: // 手电筒开关
                // Any detail other than "1" gives the off text, including "0".
                remark=(detailJson.equals("1")?"打开手电筒":"关闭手电筒");
                break;
            case SYSTEM_VOLUME_NUM: // 音量大小
                remark="音量大小："+  detailJson;
                break;
            case SYSTEM_SCREEN_NUM: // 屏幕亮度
                remark="屏幕亮度："+  detailJson;
                break;
            case TOOL_SHORTCUT_FULL:
            case TOOL_SHORTCUT_RECT:
                // Both shortcut kinds share the same "1" rule as the flashlight.
                remark=(detailJson.equals("1")?"分享":"不分享");
                break;
            case TOOL_WEB: //网页
                remark="打开网页："+  detailJson;
                break;
            case TOOL_URL_SCHEME: //urlscheme
                remark="URL Scheme："+  detailJson;
                break;
            case TOOL_CALL: //电话
                remark="电话号码："+  detailJson;
                break;
            default:
                remark="点击此处可备注";
                break;
        }
        return remark;
    }

}
