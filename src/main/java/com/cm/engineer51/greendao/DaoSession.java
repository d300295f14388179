/*
 * Holds a greenDAO session with a single DAO, for SuiDao entities, over the given database. The
 * constructor clones the shared DaoConfig for SuiDaoDao, so each session gets its own identity
 * scope of the requested type, and then registers the DAO. clear empties that scope.
 */
package com.cm.engineer51.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final SuiDaoDao suiDaoDao;

    private final DaoConfig suiDaoDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        suiDaoDaoConfig = daoConfigMap.get(SuiDaoDao.class).clone();
        suiDaoDaoConfig.initIdentityScope(type);

        suiDaoDao = new SuiDaoDao(suiDaoDaoConfig, this);

        registerDao(SuiDao.class, suiDaoDao);
    }
    
    public void clear() {
        suiDaoDaoConfig.clearIdentityScope();
    }

    public SuiDaoDao getSuiDaoDao() {
        return suiDaoDao;
    }

}
