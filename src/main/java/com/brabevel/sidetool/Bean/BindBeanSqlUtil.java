package com.brabevel.sidetool.Bean;

import android.content.Context;

import com.brabevel.sidetool.AD.MyApp;

import java.util.List;

/**
 * The bindings store: one greenDAO session over the app's database. Every query goes through the
 * DAO's query builder, so values reach SQLite as parameters.
 */
public class BindBeanSqlUtil {

    private static BindBeanSqlUtil ourInstance;

    private final Context mContext;
    private final DaoSession mDaoSession;
    private final BindBeanDao mBindBeanDao;

    /**
     * Opened once per application context (a host that makes a new Application, as each test
     * does, gets a fresh session on its own database).
     */
    public static synchronized BindBeanSqlUtil getInstance() {
        Context context = MyApp.getContext();
        if (ourInstance == null || ourInstance.mContext != context) {
            ourInstance = new BindBeanSqlUtil(context);
        }
        return ourInstance;
    }

    private BindBeanSqlUtil(Context context) {
        mContext = context;
        mDaoSession = DaoMaster.newDevSession(context, "BindBean.db");
        mBindBeanDao = mDaoSession.getBindBeanDao();
    }

    /**
     * Inserts the bean, or replaces the row with the same id (an edited bean keeps its place).
     */
    public void add(BindBean bindBean) {
        mBindBeanDao.insertOrReplace(bindBean);
    }

    /**
     * Deletes every row with this bindID.
     */
    public void delByID(String bindID) {
        mBindBeanDao.queryBuilder()
                .where(BindBeanDao.Properties.BindID.eq(bindID))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // The session's cache may still hold the deleted beans.
        mDaoSession.clear();
    }

    /**
     * The binding with this bindID, or null when there is none (or the ID is null).
     */
    public BindBean searchByID(String bindID) {
        if (bindID == null) {
            return null;
        }
        List<BindBean> list = mBindBeanDao.queryBuilder()
                .where(BindBeanDao.Properties.BindID.eq(bindID))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The side-slide (true) or floating-ball (false) bindings, in insertion order.
     */
    public List<BindBean> searchLists(boolean variable) {
        return mBindBeanDao.queryBuilder()
                .where(BindBeanDao.Properties.Variable.eq(variable))
                .orderAsc(BindBeanDao.Properties.Id)
                .list();
    }
}
