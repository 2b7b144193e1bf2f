/*
 * Room database implementation for three tables, my_images, user_image and ads_apps, where the
 * first two have identical columns and a (sequence, tag) index. createOpenHelper gives Room a
 * delegate that creates, drops and validates these tables and writes an identity hash into
 * room_master_table, which Room checks when the database is opened. When the database opens,
 * onOpen stores it, starts the invalidation tracker built by createInvalidationTracker and
 * forwards the event to registered callbacks. wallpaperDao builds one ImageDaoImpl on first use
 * and returns that same instance afterwards. clearAllTables deletes every row of the three tables
 * inside one transaction.
 */
package com.ixvimex.oppo.data;

import android.content.Context;
import android.database.Cursor;

import app.data.image.ImageDao;
import app.data.image.ImageDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 自动生成的数据库.
 */
public final class AppDatabase_Impl
        extends AppDatabase {
    /**
     * Volatile so that a DAO published by one thread in wallpaperDao is seen fully built by
     * threads that read it outside the lock.
     */
    public volatile ImageDao imageDao;

    /**
     * Lets the anonymous open delegate reach the inherited callback list; onOpen checks the result
     * for null before iterating.
     */
    public static List<RoomDatabase.Callback> getCallbacks(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps stay empty; the tracker watches
        // the three named tables to notify observers of changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "my_images", "user_image", "ads_apps");
    }

    /**
     * Empties the three tables in one transaction.
     */
    @Override
    public void clearAllTables() {
        // Room throws here when this is called on the main thread, unless the builder allowed
        // main-thread queries.
        assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // All three deletes share one transaction, so either every table is emptied or, if a
        // statement throws, none is.
        beginTransaction();
        try {
            _db.execSQL("DELETE FROM `my_images`");
            _db.execSQL("DELETE FROM `user_image`");
            _db.execSQL("DELETE FROM `ads_apps`");
            setTransactionSuccessful();
        } finally {
            // This runs even on failure, and without setTransactionSuccessful having been reached,
            // the deletes are rolled back.
            endTransaction();
        }
    }

    /**
     * Double-checked locking: the fast path skips the lock once the DAO exists, and the second
     * null test inside the lock stops two threads that both saw null from creating two instances.
     */
    @Override
    public ImageDao wallpaperDao() {
        if (imageDao != null) {
            return imageDao;
        } else {
            synchronized (this) {
                if (imageDao == null) {
                    imageDao = new ImageDaoImpl(this);
                }
                return imageDao;
            }
        }
    }

    /**
     * Called from onOpen to store the opened database in the inherited field; it returns the same
     * database it was given.
     */
    public static SupportSQLiteDatabase setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
        return database;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1, and the two hash strings passed after it are the
        // identity hash and the legacy hash that Room compares with the value stored in
        // room_master_table when an existing database opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names and constraints here must match onValidateSchema exactly, or
                // opening fails validation; every column is NOT NULL and id is the text primary
                // key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `my_images` (`id` TEXT NOT NULL,"
                        + " `sequence` INTEGER NOT NULL, `title` TEXT NOT NULL, `netUrl` TEXT NOT NULL,"
                        + " `descrbetion` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_images_sequence_tag` "
                        + "ON `my_images` (`sequence`, `tag`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_image` (`id` TEXT NOT NULL,"
                        + " `sequence` INTEGER NOT NULL, `title` TEXT NOT NULL, `netUrl` TEXT NOT NULL,"
                        + " `descrbetion` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_image_sequence_tag` "
                        + "ON `user_image` (`sequence`, `tag`)");
                // ads_apps has its own column set and no index, which matches the empty index set
                // expected during validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ads_apps` (`id` TEXT NOT NULL,"
                        + " `pkg` TEXT NOT NULL, `title` TEXT NOT NULL, `banner` TEXT NOT NULL,"
                        + " `icon` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Room's bookkeeping table holds a single row with id 42, and its identity_hash
                // lets a later open detect a schema that no longer matches this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                        + "VALUES(42, 'f262f077f3f7eb6ae5e5e9baaa6ea417')");
            }

            // Room uses this when it rebuilds the database destructively; only the three entity
            // tables are dropped, and createAllTables recreates them afterwards.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `my_images`");
                _db.execSQL("DROP TABLE IF EXISTS `user_image`");
                _db.execSQL("DROP TABLE IF EXISTS `ads_apps`");
            }

            // Drops leftover FTS content sync triggers before migrating.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Trigger names are collected and the cursor is closed before any DROP runs, so
                // the schema does not change while sqlite_master is still being read.
                final List<String> _triggers = new ArrayList<>();
                final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cursor.moveToNext()) {
                        _triggers.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                for (String _trigger : _triggers) {
                    // Only triggers with the room_fts_content_sync_ prefix are dropped; any other
                    // trigger is left in place.
                    if (_trigger.startsWith("room_fts_content_sync_")) {
                        final String _sql = "DROP TRIGGER IF EXISTS " + _trigger;
                        _db.execSQL(_sql);
                    }
                }
            }

            // Builds the expected description of each table and compares it with what
            // TableInfo.read finds in the file. The first table that differs ends the check with a
            // message holding both descriptions, and the tables after it are not examined.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsMyImages = new HashMap<String,
                        TableInfo.Column>(6);
                // The arguments are name, SQL type, not-null, position in the primary key (1 for
                // id, 0 for every other column), default value, and the source of the column
                // description.
                _columnsMyImages.put("id", new TableInfo.Column("id", "TEXT", true, 1,
                        null, 1));
                _columnsMyImages.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0,
                        null, 1));
                _columnsMyImages.put("title", new TableInfo.Column("title", "TEXT", true, 0,
                        null, 1));
                _columnsMyImages.put("netUrl", new TableInfo.Column("netUrl", "TEXT", true, 0,
                        null, 1));
                _columnsMyImages.put("descrbetion", new TableInfo.Column("descrbetion", "TEXT", true, 0,
                        null, 1));
                _columnsMyImages.put("tag", new TableInfo.Column("tag", "TEXT", true, 0,
                        null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyImages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyImages = new HashSet<TableInfo.Index>(1);
                // A non-unique index on (sequence, tag); its name and column order must equal the
                // CREATE INDEX statement, or the comparison fails.
                _indicesMyImages.add(new TableInfo.Index("index_my_images_sequence_tag", false,
                        Arrays.asList("sequence", "tag")));
                final TableInfo _infoMyImages = new TableInfo("my_images", _columnsMyImages,
                        _foreignKeysMyImages, _indicesMyImages);
                // Reads the table's actual columns, foreign keys and indices from the open
                // database for the equality check.
                final TableInfo _existingMyImages = TableInfo.read(_db, "my_images");
                if (!_infoMyImages.equals(_existingMyImages)) {
                    return new RoomOpenHelper.ValidationResult(false, "my_images(com.ixvimex.oppo.myobj.MyImage).\n"
                            + " Expected:\n" + _infoMyImages + "\n" + " Found:\n" + _existingMyImages);
                }
                final HashMap<String, TableInfo.Column> _columnsUserImage = new HashMap<String,
                        TableInfo.Column>(6);
                _columnsUserImage.put("id", new TableInfo.Column("id", "TEXT", true, 1,
                        null, 1));
                _columnsUserImage.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0,
                        null, 1));
                _columnsUserImage.put("title", new TableInfo.Column("title", "TEXT", true, 0,
                        null, 1));
                _columnsUserImage.put("netUrl", new TableInfo.Column("netUrl", "TEXT", true, 0,
                        null, 1));
                _columnsUserImage.put("descrbetion", new TableInfo.Column("descrbetion", "TEXT", true, 0,
                        null, 1));
                _columnsUserImage.put("tag", new TableInfo.Column("tag", "TEXT", true, 0,
                        null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserImage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserImage = new HashSet<TableInfo.Index>(1);
                _indicesUserImage.add(new TableInfo.Index("index_user_image_sequence_tag", false,
                        Arrays.asList("sequence", "tag")));
                final TableInfo _infoUserImage = new TableInfo("user_image", _columnsUserImage,
                        _foreignKeysUserImage, _indicesUserImage);
                final TableInfo _existingUserImage = TableInfo.read(_db, "user_image");
                if (!_infoUserImage.equals(_existingUserImage)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_image(com.ixvimex.oppo.myobj.UserImage).\n"
                            + " Expected:\n" + _infoUserImage + "\n" + " Found:\n" + _existingUserImage);
                }
                final HashMap<String, TableInfo.Column> _columnsAdsApps = new HashMap<String,
                        TableInfo.Column>(6);
                _columnsAdsApps.put("id", new TableInfo.Column("id", "TEXT", true, 1,
                        null, 1));
                _columnsAdsApps.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 0,
                        null, 1));
                _columnsAdsApps.put("title", new TableInfo.Column("title", "TEXT", true, 0,
                        null, 1));
                _columnsAdsApps.put("banner", new TableInfo.Column("banner", "TEXT", true, 0,
                        null, 1));
                _columnsAdsApps.put("icon", new TableInfo.Column("icon", "TEXT", true, 0,
                        null, 1));
                _columnsAdsApps.put("tag", new TableInfo.Column("tag", "TEXT", true, 0,
                        null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdsApps = new HashSet<TableInfo.ForeignKey>(0);
                // The capacity is zero because ads_apps is created without an index.
                final HashSet<TableInfo.Index> _indicesAdsApps = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdsApps = new TableInfo("ads_apps", _columnsAdsApps,
                        _foreignKeysAdsApps, _indicesAdsApps);
                final TableInfo _existingAdsApps = TableInfo.read(_db, "ads_apps");
                if (!_infoAdsApps.equals(_existingAdsApps)) {
                    return new RoomOpenHelper.ValidationResult(false, "ads_apps(com.ixvimex.oppo.myobj.AdsApps).\n"
                            + " Expected:\n" + _infoAdsApps + "\n" + " Found:\n" + _existingAdsApps);
                }
                // All three tables matched, so opening continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            // Keeps the opened database, starts the invalidation tracker that refreshes the
            // LiveData queries, and tells the builder's callbacks.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the tracker starts and the callbacks run, so
                // anything they trigger can already use it.
                setDatabase(AppDatabase_Impl.this, _db);
                internalInitInvalidationTracker(_db);
                final List<RoomDatabase.Callback> _callbacks = getCallbacks(AppDatabase_Impl.this);
                // A null list means no callbacks were registered.
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }
        }, "f262f077f3f7eb6ae5e5e9baaa6ea417", "99ae11f53be3e63f6fa636b7af35b649");
        final Context _context = config.context;
        final String _name = config.name;
        // A null context fails here, before any SQLite helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The file name comes from the Room configuration; in the SupportSQLite API, a null name
        // opens an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_name).callback(_openCallback).build();
        // The configured factory decides which SQLite implementation backs the returned helper.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }
}
