/*
 * Sets up the greenDAO schema, whose only table is the one managed by BindBeanDao. The constructor
 * registers that DAO class so its config reaches every DaoSession this master creates.
 * newDevSession opens a writable database through DevOpenHelper, wraps it in a master and returns
 * a session with session-wide identity scope. OpenHelper creates tables on a new database, and
 * DevOpenHelper handles a version change by dropping and recreating them.
 */
package com.brabevel.sidetool.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 26): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same value goes to the master and to the open helpers. Raising it makes an existing
     * database run onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 26;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new entity table has to be added here and in dropAllTables, or the helpers will not
        // create or drop it.
        BindBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BindBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * Uses DevOpenHelper, so any schema version change on a device discards all stored BindBean
     * rows.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession reads this DAO's entry from daoConfigMap and clones it. Without this
        // registration that lookup returns null and building the session fails.
        registerDaoClass(BindBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The no-argument form defaults to IdentityScopeType.Session, so repeated loads of one key
        // in a session return the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate runs only for a database with no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped before onCreate recreates them, so every stored row is lost
            // whatever the old and new versions are.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
