package com.brabevel.sidetool.Bean;

import android.graphics.drawable.Drawable;

import com.brabevel.sidetool.Action.ActionData;

/**
 * One row of the bind editor's action list: the action, the name shown, its detail (the package
 * name for APP_OPEN, else empty) and, for apps, the icon.
 */
public class ChoseActionBean {
    private ActionData.GroupEnum groupType;
    private ActionData.ActionEnum actionType;
    private String showName;
    private String detailJson;
    private Drawable drawable;

    public ChoseActionBean(ActionData.GroupEnum groupType, ActionData.ActionEnum actionType,
                           String showName, String detailJson, Drawable drawable) {
        this.groupType = groupType;
        this.actionType = actionType;
        this.showName = showName;
        this.detailJson = detailJson;
        this.drawable = drawable;
    }

    public ActionData.ActionEnum getActionType() {
        return actionType;
    }

    public String getShowName() {
        return showName;
    }

    public String getDetailJson() {
        return detailJson;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
