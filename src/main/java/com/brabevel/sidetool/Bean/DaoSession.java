/*
 * Builds a session-scoped DAO from the config prepared by DaoMaster and registers it for its
 * entity class. The session's identity cache lives in its own copy of that config, and clear()
 * empties it.
 */
package com.brabevel.sidetool.Bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bindBeanDaoConfig;

    private final BindBeanDao bindBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so clearing or filling it leaves
        // other sessions from the same master untouched.
        bindBeanDaoConfig = daoConfigMap.get(BindBeanDao.class).clone();
        bindBeanDaoConfig.initIdentityScope(type);

        bindBeanDao = new BindBeanDao(bindBeanDaoConfig, this);

        // Registration maps entity classes to their DAO, so generic session calls such as
        // insert(entity) work only for this class.
        registerDao(BindBean.class, bindBeanDao);
    }
    
    public void clear() {
        // Only drops cached entity objects. Rows in the database are not changed, and later loads
        // read them again.
        bindBeanDaoConfig.clearIdentityScope();
    }

    public BindBeanDao getBindBeanDao() {
        return bindBeanDao;
    }

}
