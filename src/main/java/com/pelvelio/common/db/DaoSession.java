package com.pelvelio.common.db;

import com.pelvelio.common.db.entity.ConfAll;
import com.pelvelio.common.db.entity.UploadImage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each with its own copy of the master's config and an identity scope
 * of the given type.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig confAllDaoConfig;
    private final DaoConfig uploadImageDaoConfig;

    private final ConfAllDao confAllDao;
    private final UploadImageDao uploadImageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        confAllDaoConfig = daoConfigMap.get(ConfAllDao.class).clone();
        confAllDaoConfig.initIdentityScope(type);

        uploadImageDaoConfig = daoConfigMap.get(UploadImageDao.class).clone();
        uploadImageDaoConfig.initIdentityScope(type);

        confAllDao = new ConfAllDao(confAllDaoConfig, this);
        uploadImageDao = new UploadImageDao(uploadImageDaoConfig, this);

        registerDao(ConfAll.class, confAllDao);
        registerDao(UploadImage.class, uploadImageDao);
    }
    
    /**
     * Empties the identity scopes, so later queries read entities from the database again.
     */
    public void clear() {
        confAllDaoConfig.clearIdentityScope();
        uploadImageDaoConfig.clearIdentityScope();
    }

    public ConfAllDao getConfAllDao() {
        return confAllDao;
    }

    public UploadImageDao getUploadImageDao() {
        return uploadImageDao;
    }

}
