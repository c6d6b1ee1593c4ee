/*
 * Maps PaFacePassFeature objects to rows of PA_FACE_PASS_FEATURE for greenDAO, keyed by the Long
 * row id. The static methods create and drop the table. bindValues copies an entity into a
 * statement's four columns, while readKey and the readEntity methods copy a cursor row back. After
 * an insert, the new row id is written into the entity, which getKey and hasKey then report.
 * Column order is fixed by the Properties ordinals and must match the CREATE TABLE order, the bind
 * indexes (ordinal plus one) and the cursor offsets.
 */
package com.pingan.ai.face.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pingan.ai.face.entiry.PaFacePassFeature;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PaFacePassFeatureDao extends AbstractDao<PaFacePassFeature, Long> {

    public static final String TABLENAME = "PA_FACE_PASS_FEATURE";

    /**
     * Properties of entity PaFacePassFeature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give each column's cursor offset. The property names id and feature
         * differ from the entity fields recordId and featureBytes.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property tagProperty = new Property(1, String.class, "tag", false, "TAG");
        public final static Property featureIdProperty = new Property(2, String.class, "featureId", false, "FEATURE_ID");
        public final static Property featureProperty = new Property(3, byte[].class, "feature", false, "FEATURE");
    }


    public PaFacePassFeatureDao(DaoConfig config, PaFacePassDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TAG is NOT NULL, and FEATURE_ID and FEATURE are UNIQUE, so a second row with the same
        // featureId or the same blob is rejected. SQLite lets multiple NULLs pass a UNIQUE column.
        String sql = "CREATE TABLE " + constraint + "\"PA_FACE_PASS_FEATURE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG\" TEXT NOT NULL ," + // 1: tag
                "\"FEATURE_ID\" TEXT UNIQUE ," + // 2: featureId
                "\"FEATURE\" BLOB UNIQUE );"; // 3: feature
        db.execSQL(sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PA_FACE_PASS_FEATURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaFacePassFeature entity) {
        // Clearing first leaves every null-valued column unbound, so it is stored as NULL. With a
        // null id, SQLite assigns the next AUTOINCREMENT row id.
        stmt.clearBindings();

        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The tag must be non-null here, matching the NOT NULL column.
        stmt.bindString(2, entity.getTag());

        String featureId = entity.getFeatureId();
        if (featureId != null) {
            stmt.bindString(3, featureId);
        }

        byte[] feature = entity.getFeature();
        if (feature != null) {
            stmt.bindBlob(4, feature);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaFacePassFeature entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type.
        stmt.clearBindings();

        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTag());

        String featureId = entity.getFeatureId();
        if (featureId != null) {
            stmt.bindString(3, featureId);
        }

        byte[] feature = entity.getFeature();
        if (feature != null) {
            stmt.bindBlob(4, feature);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is the row id; NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PaFacePassFeature readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, for example 0 in a plain
        // query on this table.
        PaFacePassFeature entity = new PaFacePassFeature( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // tag
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // featureId
                cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3) // feature
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PaFacePassFeature entity, int offset) {
        // Refills an existing object in place, which greenDAO uses when refreshing an entity it
        // already holds.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.getString(offset + 1));
        entity.setFeatureId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFeature(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(PaFacePassFeature entity, long rowId) {
        // Example: inserting an entity with a null recordId gets row id 7 from SQLite. This stores
        // 7 in the entity, so later update or delete calls find that row.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PaFacePassFeature entity) {
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaFacePassFeature entity) {
        // A null recordId marks an entity that has not been inserted yet.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls to write changed entities back to their rows.
        return true;
    }

}
