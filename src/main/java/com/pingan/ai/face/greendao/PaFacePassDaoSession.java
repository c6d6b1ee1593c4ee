/*
 * Session holding the single feature DAO, built from the master's config map with a chosen
 * identity scope.
 */
package com.pingan.ai.face.greendao;

import java.util.Map;

import com.pingan.ai.face.entiry.PaFacePassFeature;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class PaFacePassDaoSession extends AbstractDaoSession {

    private final DaoConfig featureDaoConfig;
    private final PaFacePassFeatureDao featureDao;

    public PaFacePassDaoSession(Database db, IdentityScopeType type,
                                Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so the identity scope set next is not shared
        // with other sessions.
        featureDaoConfig = daoConfigMap.get(PaFacePassFeatureDao.class).clone();
        featureDaoConfig.initIdentityScope(type);

        featureDao = new PaFacePassFeatureDao(featureDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and delete
        // calls route PaFacePassFeature objects to this DAO.
        registerDao(PaFacePassFeature.class, featureDao);
    }

    public PaFacePassFeatureDao getFeatureDao() {
        return featureDao;
    }

}
