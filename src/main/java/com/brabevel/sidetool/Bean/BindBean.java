/*
 * Holds one saved binding, with one field per table column. BindBeanDao builds it with the full
 * constructor when reading a row and fills an existing instance through the setters.
 */
package com.brabevel.sidetool.Bean;

/**
 * One binding of an action to the side-slide list (variable true) or to the floating ball
 * (variable false). greenDAO entity in its generated form; BindBeanDao maps it to BIND_BEAN.
 */
public class BindBean {

    /**
     * id is a boxed Long so that a new bean can have none. The DAO then leaves the key unbound,
     * SQLite assigns one on insert, and the new row id is written back through setId.
     */
    private Long id;
    /**
     * bindID is a string key separate from id; BindBeanSqlUtil looks up and deletes rows by it.
     */
    private String bindID;
    private String bindName;
    private String bindActionType;
    private String bindActionName;
    private String bindRemark;
    /**
     * detailJson is stored as plain text; nothing in this class or the DAO parses it.
     */
    private String detailJson;
    /**
     * sort and variable are primitives mapped to NOT NULL columns, so a bean made with the empty
     * constructor stores 0 and false for them.
     */
    private int sort;
    private String createTime;
    private boolean variable;

    public BindBean(Long id, String bindID, String bindName, String bindActionType,
            String bindActionName, String bindRemark, String detailJson, int sort,
            String createTime, boolean variable) {
        this.id = id;
        this.bindID = bindID;
        this.bindName = bindName;
        this.bindActionType = bindActionType;
        this.bindActionName = bindActionName;
        this.bindRemark = bindRemark;
        this.detailJson = detailJson;
        this.sort = sort;
        this.createTime = createTime;
        this.variable = variable;
    }

    /**
     * This constructor leaves every reference field null, and the DAO writes each of those as SQL
     * NULL.
     */
    public BindBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBindID() {
        return this.bindID;
    }

    public void setBindID(String bindID) {
        this.bindID = bindID;
    }

    public String getBindName() {
        return this.bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    public String getBindActionType() {
        return this.bindActionType;
    }

    public void setBindActionType(String bindActionType) {
        this.bindActionType = bindActionType;
    }

    public String getBindActionName() {
        return this.bindActionName;
    }

    public void setBindActionName(String bindActionName) {
        this.bindActionName = bindActionName;
    }

    public String getBindRemark() {
        return this.bindRemark;
    }

    public void setBindRemark(String bindRemark) {
        this.bindRemark = bindRemark;
    }

    public String getDetailJson() {
        return this.detailJson;
    }

    public void setDetailJson(String detailJson) {
        this.detailJson = detailJson;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The getter is named getVariable rather than isVariable, and the DAO calls it by that name.
     */
    public boolean getVariable() {
        return this.variable;
    }

    public void setVariable(boolean variable) {
        this.variable = variable;
    }
}
