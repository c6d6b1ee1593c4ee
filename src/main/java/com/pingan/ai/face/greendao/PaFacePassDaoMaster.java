/*
 * Defines the schema version and table setup for the feature database, and hands out sessions. The
 * open helper creates the table when the database is first opened; the dev helper's upgrade drops
 * the table and recreates it empty. The constructor registers the feature DAO class, so its config
 * lands in daoConfigMap, which each session clones. Sessions default to a session-wide identity
 * scope, so loading the same row twice in one session yields the same object.
 */
package com.pingan.ai.face.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class PaFacePassDaoMaster extends AbstractDaoMaster {

    /**
     * Using schema version 1.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        PaFacePassFeatureDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        PaFacePassFeatureDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     */
    public static class PaFacePassDevOpenHelper extends PaFacePassOpenHelper {
        public PaFacePassDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreates the table right after dropping it, so the database is left empty but
            // usable.
            onCreate(db);
        }
    }

    public static abstract class PaFacePassOpenHelper extends DatabaseOpenHelper {
        public PaFacePassOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passing SCHEMA_VERSION lets Android call onUpgrade when a stored database has a
            // lower version. Raising the constant triggers the drop-and-recreate above.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // With ifNotExists false, CREATE TABLE fails if the table is present. onCreate only
            // runs on a new database or right after the drop.
            createAllTables(db, false);
        }
    }

    public PaFacePassDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the DaoConfig that createSession later passes on to each session.
        registerDaoClass(PaFacePassFeatureDao.class);
    }

    public PaFacePassDaoSession createSession() {
        // db and daoConfigMap are fields inherited from AbstractDaoMaster, set by the constructor.
        return new PaFacePassDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public PaFacePassDaoSession createSession(IdentityScopeType type) {
        return new PaFacePassDaoSession(db, type, daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

}
