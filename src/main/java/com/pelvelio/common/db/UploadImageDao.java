/*
 * Stores UploadImage entities in SQLite for greenDAO. createTable and dropTable manage the table,
 * bindValues copies an entity into insert or update statements, and readEntity and readKey rebuild
 * it from a cursor. The key methods let the base class track each row by its _id. After an insert,
 * the base class passes the new row id to updateKeyAfterInsert, so the entity carries its key for
 * later update or delete calls.
 */
package com.pelvelio.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvelio.common.db.entity.UploadImage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps UploadImage entities to rows of the UPLOAD_IMAGE table, keyed by the Long _id column.
 * Column order is shared by Properties, createTable, both bindValues methods and both readEntity
 * methods.
 */
public class UploadImageDao extends AbstractDao<UploadImage, Long> {

    public static final String TABLENAME = "UPLOAD_IMAGE";

    /**
     * Properties of entity UploadImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the row; a cursor read uses it plus the
         * offset, and a statement bind uses it plus one.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property OrderId = new Property(1, Long.class, "orderId", false, "ORDER_ID");
        public final static Property ImagePath = new Property(2, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property Position = new Property(3, Integer.class, "position", false, "POSITION");
        public final static Property TemplateId = new Property(4, Long.class, "templateId", false, "TEMPLATE_ID");
    }


    public UploadImageDao(DaoConfig config) {
        super(config);
    }
    
    public UploadImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_IMAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ORDER_ID\" INTEGER," + // 1: orderId
                "\"IMAGE_PATH\" TEXT," + // 2: imagePath
                "\"POSITION\" INTEGER," + // 3: position
                "\"TEMPLATE_ID\" INTEGER);"); // 4: templateId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_IMAGE\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a prepared insert or update statement; bind index = column
     * position + 1. Null fields are left unbound, so they are stored as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadImage entity) {
        // greenDAO reuses prepared statements, so without clearing, a null field would keep the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id leaves parameter 1 as NULL, which in an INTEGER PRIMARY KEY column makes
            // SQLite assign the next row id on insert.
            stmt.bindLong(1, _id);
        }
 
        Long orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(2, orderId);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(3, imagePath);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            // The Integer position is widened to long here; readEntity turns it back with getInt.
            stmt.bindLong(4, position);
        }
 
        Long templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindLong(5, templateId);
        }
    }

    /**
     * Same mapping as the overload above, for a raw SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadImage entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(2, orderId);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(3, imagePath);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(4, position);
        }
 
        Long templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindLong(5, templateId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of the entity's first column in the cursor; with offset 5 the key
        // comes from column 5 and templateId from column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UploadImage readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, since getLong and getInt do not report NULL
        // and the entity would lose the difference between unset and zero.
        UploadImage entity = new UploadImage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imagePath
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // position
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // templateId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UploadImage entity, int offset) {
        // Fills an entity already held, in place, with the same column mapping, so a row can be
        // reloaded into that same object.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setImagePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosition(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTemplateId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UploadImage entity, long rowId) {
        // rowId is SQLite's id for the inserted row, equal to _id because _id is the INTEGER
        // PRIMARY KEY; storing it lets later update and delete find the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UploadImage entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadImage entity) {
        // True only once the entity has an id, set by the caller or by an insert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write entity changes back to the row matched by _id.
        return true;
    }
    
}
