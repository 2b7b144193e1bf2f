package com.ixvimex.oppo.data;

import android.content.Context;
import android.database.Cursor;

import app.data.image.ImageDao;
import app.data.image.ImageDaoImpl;

import f.u.f_2;
import f.u.i_2;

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
     * Volatile so the unlocked read in wallpaperDao sees a fully built instance that another
     * thread published.
     */
    public volatile ImageDao imageDao;

    /**
     * Returns the instance's own list reference, not a copy.
     */
    public static List getCallbacks(AppDatabase_Impl impl) {
        return impl.h;
    }

    @Override
    public f_2 d() {
        // No shadow tables and no views are declared; the names passed must be exactly the three
        // tables the open callback creates.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new f_2(this, _shadowTablesMap, _viewTables, "my_images", "user_image", "ads_apps");
    }

    /**
     * Double-checked locking: at most one ImageDaoImpl is created per database, and later calls
     * skip the lock.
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
     * Stores the handle on the instance and returns the same object so the call can be chained.
     */
    public static f.w.a.b setDatabase(AppDatabase_Impl impl, f.w.a.b database) {
        impl.a_5 = database;
        return database;
    }

    @Override
    public f.w.a.c a(f.u.a_2 config) {
        final i_2 _openCallback = new i_2(config, new i_2.a_2(1) {
            // Builds the full schema on an empty file. Every statement uses IF NOT EXISTS or OR
            // REPLACE, so running it twice still leaves one copy of each table and one master row.
            @Override
            public void a(f.w.a.b _db) {
                ((f.w.a.g.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `my_images` (`id` TEXT NOT NULL,"
                        + " `sequence` INTEGER NOT NULL, `title` TEXT NOT NULL, `netUrl` TEXT NOT NULL,"
                        + " `descrbetion` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`id`))");
                final f.w.a.g.a_2 _frameworkDb = (f.w.a.g.a_2) _db;
                // Composite index on sequence then tag. Column order matters and must match the
                // index expected in the validation below.
                _frameworkDb.a.execSQL("CREATE INDEX IF NOT EXISTS `index_my_images_sequence_tag` "
                        + "ON `my_images` (`sequence`, `tag`)");
                _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `user_image` (`id` TEXT NOT NULL,"
                        + " `sequence` INTEGER NOT NULL, `title` TEXT NOT NULL, `netUrl` TEXT NOT NULL,"
                        + " `descrbetion` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.a.execSQL("CREATE INDEX IF NOT EXISTS `index_user_image_sequence_tag` "
                        + "ON `user_image` (`sequence`, `tag`)");
                _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `ads_apps` (`id` TEXT NOT NULL,"
                        + " `pkg` TEXT NOT NULL, `title` TEXT NOT NULL, `banner` TEXT NOT NULL,"
                        + " `icon` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The hash written here is the same literal passed as the first hash argument
                // after this callback, so both must change together.
                _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                _frameworkDb.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                        + "VALUES(42, 'f262f077f3f7eb6ae5e5e9baaa6ea417')");
            }

            // Drops only the three data tables and leaves room_master_table in place.
            @Override
            public void b(f.w.a.b _db) {
                ((f.w.a.g.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `my_images`");
                final f.w.a.g.a_2 _frameworkDb = (f.w.a.g.a_2) _db;
                _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `user_image`");
                _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `ads_apps`");
            }

            // Drops leftover FTS content sync triggers before migrating.
            @Override
            public void d(f.w.a.b _db) {
                // Trigger names are gathered and the cursor is closed before any DROP runs, so the
                // schema is not altered while sqlite_master is being read.
                final List<String> _triggers = new ArrayList<>();
                final f.w.a.g.a_2 _frameworkDb = (f.w.a.g.a_2) _db;
                final Cursor _cursor = _frameworkDb.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cursor.moveToNext()) {
                        _triggers.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                for (String _trigger : _triggers) {
                    // Only triggers with this prefix are dropped, and all other triggers survive.
                    if (_trigger.startsWith("room_fts_content_sync_")) {
                        final String _sql = "DROP TRIGGER IF EXISTS " + _trigger;
                        _frameworkDb.a.execSQL(_sql);
                    }
                }
            }

            // Compares each expected table description with what is on disk, in the order
            // my_images, user_image, ads_apps. The first mismatch returns false with an
            // expected/found dump, and the tables after it go unchecked.
            @Override
            public i_2.b e(f.w.a.b _db) {
                final HashMap<String, f.u.p.c.a_2> _columnsMyImages = new HashMap<String,
                        f.u.p.c.a_2>(6);
                // true mirrors NOT NULL and 1 marks id as the first primary-key column, while
                // non-key columns use 0. These must agree with the CREATE statement above.
                _columnsMyImages.put("id", new f.u.p.c.a_2("id", "TEXT", true, 1,
                        null, 1));
                _columnsMyImages.put("sequence", new f.u.p.c.a_2("sequence", "INTEGER", true, 0,
                        null, 1));
                _columnsMyImages.put("title", new f.u.p.c.a_2("title", "TEXT", true, 0,
                        null, 1));
                _columnsMyImages.put("netUrl", new f.u.p.c.a_2("netUrl", "TEXT", true, 0,
                        null, 1));
                _columnsMyImages.put("descrbetion", new f.u.p.c.a_2("descrbetion", "TEXT", true, 0,
                        null, 1));
                _columnsMyImages.put("tag", new f.u.p.c.a_2("tag", "TEXT", true, 0,
                        null, 1));
                final HashSet<f.u.p.c.b> _foreignKeysMyImages = new HashSet<f.u.p.c.b>(0);
                final HashSet<f.u.p.c.d_2> _indicesMyImages = new HashSet<f.u.p.c.d_2>(1);
                _indicesMyImages.add(new f.u.p.c.d_2("index_my_images_sequence_tag", false,
                        Arrays.asList("sequence", "tag")));
                final f.u.p.c _infoMyImages = new f.u.p.c("my_images", _columnsMyImages,
                        _foreignKeysMyImages, _indicesMyImages);
                final f.u.p.c _existingMyImages = f.u.p.c.a(_db, "my_images");
                // Any difference in columns, keys or indices fails validation, and the message
                // carries both descriptions.
                if (!_infoMyImages.equals(_existingMyImages)) {
                    return new i_2.b(false, "my_images(com.ixvimex.oppo.myobj.MyImage).\n"
                            + " Expected:\n" + _infoMyImages + "\n" + " Found:\n" + _existingMyImages);
                }
                final HashMap<String, f.u.p.c.a_2> _columnsUserImage = new HashMap<String,
                        f.u.p.c.a_2>(6);
                _columnsUserImage.put("id", new f.u.p.c.a_2("id", "TEXT", true, 1,
                        null, 1));
                _columnsUserImage.put("sequence", new f.u.p.c.a_2("sequence", "INTEGER", true, 0,
                        null, 1));
                _columnsUserImage.put("title", new f.u.p.c.a_2("title", "TEXT", true, 0,
                        null, 1));
                _columnsUserImage.put("netUrl", new f.u.p.c.a_2("netUrl", "TEXT", true, 0,
                        null, 1));
                _columnsUserImage.put("descrbetion", new f.u.p.c.a_2("descrbetion", "TEXT", true, 0,
                        null, 1));
                _columnsUserImage.put("tag", new f.u.p.c.a_2("tag", "TEXT", true, 0,
                        null, 1));
                final HashSet<f.u.p.c.b> _foreignKeysUserImage = new HashSet<f.u.p.c.b>(0);
                final HashSet<f.u.p.c.d_2> _indicesUserImage = new HashSet<f.u.p.c.d_2>(1);
                _indicesUserImage.add(new f.u.p.c.d_2("index_user_image_sequence_tag", false,
                        Arrays.asList("sequence", "tag")));
                final f.u.p.c _infoUserImage = new f.u.p.c("user_image", _columnsUserImage,
                        _foreignKeysUserImage, _indicesUserImage);
                final f.u.p.c _existingUserImage = f.u.p.c.a(_db, "user_image");
                if (!_infoUserImage.equals(_existingUserImage)) {
                    return new i_2.b(false, "user_image(com.ixvimex.oppo.myobj.UserImage).\n"
                            + " Expected:\n" + _infoUserImage + "\n" + " Found:\n" + _existingUserImage);
                }
                final HashMap<String, f.u.p.c.a_2> _columnsAdsApps = new HashMap<String,
                        f.u.p.c.a_2>(6);
                _columnsAdsApps.put("id", new f.u.p.c.a_2("id", "TEXT", true, 1,
                        null, 1));
                _columnsAdsApps.put("pkg", new f.u.p.c.a_2("pkg", "TEXT", true, 0,
                        null, 1));
                _columnsAdsApps.put("title", new f.u.p.c.a_2("title", "TEXT", true, 0,
                        null, 1));
                _columnsAdsApps.put("banner", new f.u.p.c.a_2("banner", "TEXT", true, 0,
                        null, 1));
                _columnsAdsApps.put("icon", new f.u.p.c.a_2("icon", "TEXT", true, 0,
                        null, 1));
                _columnsAdsApps.put("tag", new f.u.p.c.a_2("tag", "TEXT", true, 0,
                        null, 1));
                final HashSet<f.u.p.c.b> _foreignKeysAdsApps = new HashSet<f.u.p.c.b>(0);
                // ads_apps has no index, so an empty set is expected here.
                final HashSet<f.u.p.c.d_2> _indicesAdsApps = new HashSet<f.u.p.c.d_2>(0);
                final f.u.p.c _infoAdsApps = new f.u.p.c("ads_apps", _columnsAdsApps,
                        _foreignKeysAdsApps, _indicesAdsApps);
                final f.u.p.c _existingAdsApps = f.u.p.c.a(_db, "ads_apps");
                if (!_infoAdsApps.equals(_existingAdsApps)) {
                    return new i_2.b(false, "ads_apps(com.ixvimex.oppo.myobj.AdsApps).\n"
                            + " Expected:\n" + _infoAdsApps + "\n" + " Found:\n" + _existingAdsApps);
                }
                return new i_2.b(true, null);
            }

            @Override
            public void c(f.w.a.b _db) {
            }
        }, "f262f077f3f7eb6ae5e5e9baaa6ea417", "99ae11f53be3e63f6fa636b7af35b649");
        final Context _context = config.b;
        final String _name = config.c;
        // A null context is rejected before any file is opened; the name is passed on as given.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final f.w.a.c.b _sqliteConfig = new f.w.a.c.b(_context, _name, _openCallback);
        return config.a.a(_sqliteConfig);
    }
}
