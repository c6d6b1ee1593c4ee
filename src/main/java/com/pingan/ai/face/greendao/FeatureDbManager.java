/*
 * Gives the app one shared entry point to the feature table. openDb builds the greenDAO chain from
 * open helper to master to session and keeps that session's DAO. Every other method forwards to
 * that DAO, so openDb must run first: featureDao stays null until then. Lookups by row id or
 * featureId return one entity or null, while tag lookups return a list.
 */
package com.pingan.ai.face.greendao;

import android.content.Context;

import com.pingan.ai.face.entiry.PaFacePassFeature;

import java.util.List;

public class FeatureDbManager {

    private PaFacePassFeatureDao featureDao;

    private FeatureDbManager() {
    }

    /**
     * Holder idiom: the JVM creates the single instance lazily, once, on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final FeatureDbManager instance = new FeatureDbManager();
    }

    public static FeatureDbManager getInstance() {
        return FeatureDbManager.InstanceHolder.instance;
    }

    public void openDb(Context context) {
        // The dev helper drops and recreates the table when the schema version rises, so stored
        // features are lost on such an upgrade.
        PaFacePassDaoMaster.PaFacePassDevOpenHelper openHelper =
                new PaFacePassDaoMaster.PaFacePassDevOpenHelper(context, "PaFacePassDB", null);
        PaFacePassDaoMaster daoMaster = new PaFacePassDaoMaster(openHelper.getWritableDb());
        PaFacePassDaoSession daoSession = daoMaster.createSession();
        featureDao = daoSession.getFeatureDao();
    }

    public void insertOrReplaceAll(List<PaFacePassFeature> features) {
        featureDao.insertOrReplaceInTx(features);
    }

    public void insertFeature(PaFacePassFeature feature) {
        featureDao.insert(feature);
    }

    public void deleteFeature(PaFacePassFeature feature) {
        featureDao.delete(feature);
    }

    public void deleteAll() {
        featureDao.deleteAll();
    }

    public void updateFeature(PaFacePassFeature feature) {
        featureDao.update(feature);
    }

    public PaFacePassFeature findById(long id) {
        // unique() returns null when nothing matches and throws if several rows match. The primary
        // key and the UNIQUE FEATURE_ID column keep matches to at most one.
        return featureDao.queryBuilder().where(PaFacePassFeatureDao.Properties.idProperty.eq(id)).unique();
    }

    public PaFacePassFeature findByFeatureId(String featureId) {
        return featureDao.queryBuilder().where(PaFacePassFeatureDao.Properties.featureIdProperty.eq(featureId)).unique();
    }

    public List<PaFacePassFeature> findByTag(String tag) {
        return featureDao.queryBuilder().where(PaFacePassFeatureDao.Properties.tagProperty.eq(tag)).list();
    }

    public List<PaFacePassFeature> loadAllFeatures() {
        return featureDao.loadAll();
    }
}
