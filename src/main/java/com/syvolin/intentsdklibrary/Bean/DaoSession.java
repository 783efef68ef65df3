package com.syvolin.intentsdklibrary.Bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Each session clones the shared configs, so identity caches are per session and one session's
 * clear() leaves the others untouched.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appBeanDaoConfig;
    private final DaoConfig intentBeanDaoConfig;
    private final DaoConfig phoneBeanDaoConfig;

    private final AppBeanDao appBeanDao;
    private final IntentBeanDao intentBeanDao;
    private final PhoneBeanDao phoneBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the cache out of the DaoMaster's shared config; a
        // class missing from the map gives a NullPointerException here.
        appBeanDaoConfig = daoConfigMap.get(AppBeanDao.class).clone();
        appBeanDaoConfig.initIdentityScope(type);

        intentBeanDaoConfig = daoConfigMap.get(IntentBeanDao.class).clone();
        intentBeanDaoConfig.initIdentityScope(type);

        phoneBeanDaoConfig = daoConfigMap.get(PhoneBeanDao.class).clone();
        phoneBeanDaoConfig.initIdentityScope(type);

        appBeanDao = new AppBeanDao(appBeanDaoConfig, this);
        intentBeanDao = new IntentBeanDao(intentBeanDaoConfig, this);
        phoneBeanDao = new PhoneBeanDao(phoneBeanDaoConfig, this);

        // Registration maps entity classes to their DAO, so generic session calls such as
        // insert(entity) work only for these three classes.
        registerDao(AppBean.class, appBeanDao);
        registerDao(IntentBean.class, intentBeanDao);
        registerDao(PhoneBean.class, phoneBeanDao);
    }
    
    /**
     * Only empties the cached entity objects; database rows stay as they are.
     */
    public void clear() {
        appBeanDaoConfig.clearIdentityScope();
        intentBeanDaoConfig.clearIdentityScope();
        phoneBeanDaoConfig.clearIdentityScope();
    }

    public AppBeanDao getAppBeanDao() {
        return appBeanDao;
    }

    public IntentBeanDao getIntentBeanDao() {
        return intentBeanDao;
    }

    public PhoneBeanDao getPhoneBeanDao() {
        return phoneBeanDao;
    }

}
