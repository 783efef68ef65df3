/*
 * Maps BindBean to the SQLite table BIND_BEAN for greenDAO's AbstractDao. The Properties constants
 * give each field's column index and name, and createTable and dropTable issue the schema SQL. The
 * two bindValues variants write an entity into statement parameters 1 to 10, while readKey and
 * both readEntity methods read a row back from a cursor starting at a given offset. All of these
 * places use the same column order, so adding or moving a field means changing every one of them
 * together. The _id column is the key; it stays null on a new entity until updateKeyAfterInsert
 * stores the row id.
 */
package com.brabevel.sidetool.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "BIND_BEAN" (greenDAO 3.3.0 generated form).
 */
public class BindBeanDao extends AbstractDao<BindBean, Long> {

    public static final String TABLENAME = "BIND_BEAN";

    /**
     * Properties of entity BindBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, and it must match both the CREATE
         * TABLE order and the offsets used in readEntity. Only Id is marked as the primary key,
         * and it maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BindID = new Property(1, String.class, "bindID", false, "BIND_ID");
        public final static Property BindName = new Property(2, String.class, "bindName", false, "BIND_NAME");
        public final static Property BindActionType = new Property(3, String.class, "bindActionType", false, "BIND_ACTION_TYPE");
        public final static Property BindActionName = new Property(4, String.class, "bindActionName", false, "BIND_ACTION_NAME");
        public final static Property BindRemark = new Property(5, String.class, "bindRemark", false, "BIND_REMARK");
        public final static Property DetailJson = new Property(6, String.class, "detailJson", false, "DETAIL_JSON");
        /**
         * Sort and Variable use primitive types to match their NOT NULL columns, which is why
         * their read paths skip the isNull check.
         */
        public final static Property Sort = new Property(7, int.class, "sort", false, "SORT");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Variable = new Property(9, boolean.class, "variable", false, "VARIABLE");
    }


    public BindBeanDao(DaoConfig config) {
        super(config);
    }

    public BindBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table and its rows are left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row, so ids only grow.
        // Because searchLists orders by _id, this gives insertion order.
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BIND_ID\" TEXT," + // 1: bindID
                "\"BIND_NAME\" TEXT," + // 2: bindName
                "\"BIND_ACTION_TYPE\" TEXT," + // 3: bindActionType
                "\"BIND_ACTION_NAME\" TEXT," + // 4: bindActionName
                "\"BIND_REMARK\" TEXT," + // 5: bindRemark
                "\"DETAIL_JSON\" TEXT," + // 6: detailJson
                "\"SORT\" INTEGER NOT NULL ," + // 7: sort
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"VARIABLE\" INTEGER NOT NULL );"); // 9: variable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BindBean entity) {
        // clearBindings first sets every parameter to NULL. A field skipped below because it is
        // null is therefore written as NULL instead of keeping a value from an earlier use of the
        // same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which lets SQLite choose the key on insert.
            stmt.bindLong(1, id);
        }

        String bindID = entity.getBindID();
        if (bindID != null) {
            stmt.bindString(2, bindID);
        }

        String bindName = entity.getBindName();
        if (bindName != null) {
            stmt.bindString(3, bindName);
        }

        String bindActionType = entity.getBindActionType();
        if (bindActionType != null) {
            stmt.bindString(4, bindActionType);
        }

        String bindActionName = entity.getBindActionName();
        if (bindActionName != null) {
            stmt.bindString(5, bindActionName);
        }

        String bindRemark = entity.getBindRemark();
        if (bindRemark != null) {
            stmt.bindString(6, bindRemark);
        }

        String detailJson = entity.getDetailJson();
        if (detailJson != null) {
            stmt.bindString(7, detailJson);
        }
        // sort is bound without a check because an int cannot be null.
        stmt.bindLong(8, entity.getSort());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(10, entity.getVariable() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BindBean entity) {
        // This is the same binding as the DatabaseStatement version, written for the plain
        // SQLiteStatement; the two must stay identical in order and null handling.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bindID = entity.getBindID();
        if (bindID != null) {
            stmt.bindString(2, bindID);
        }

        String bindName = entity.getBindName();
        if (bindName != null) {
            stmt.bindString(3, bindName);
        }

        String bindActionType = entity.getBindActionType();
        if (bindActionType != null) {
            stmt.bindString(4, bindActionType);
        }

        String bindActionName = entity.getBindActionName();
        if (bindActionName != null) {
            stmt.bindString(5, bindActionName);
        }

        String bindRemark = entity.getBindRemark();
        if (bindRemark != null) {
            stmt.bindString(6, bindRemark);
        }

        String detailJson = entity.getDetailJson();
        if (detailJson != null) {
            stmt.bindString(7, detailJson);
        }
        stmt.bindLong(8, entity.getSort());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        stmt.bindLong(10, entity.getVariable() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and it is not always 0.
        // Column offset + 0 is the key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BindBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so a NULL column becomes a null field
        // rather than a value read from the cursor.
        BindBean entity = new BindBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bindID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bindName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bindActionType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bindActionName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bindRemark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // detailJson
            cursor.getInt(offset + 7), // sort
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.getShort(offset + 9) != 0 // variable
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BindBean entity, int offset) {
        // This fills an existing bean in place instead of building a new one, using the same
        // column order and null handling as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBindID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBindName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBindActionType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBindActionName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBindRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetailJson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSort(cursor.getInt(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVariable(cursor.getShort(offset + 9) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(BindBean entity, long rowId) {
        // greenDAO calls this after an insert, and the new row id becomes the entity's id. A later
        // insertOrReplace of the same bean then replaces that row instead of adding another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BindBean entity) {
        // Guards against a null entity; a bean that was never inserted and never given an id also
        // returns null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BindBean entity) {
        // Unlike getKey, this expects a non-null entity. It is true once an id has been set,
        // either by an insert or by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on existing rows of this table.
        return true;
    }

}
