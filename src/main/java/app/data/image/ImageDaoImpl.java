/*
 * Room-backed storage for two image tables, my_images and user_image, whose rows share six
 * columns: id, sequence, title, netUrl, descrbetion and tag. The constructor builds the insert
 * adapters and reusable delete statements once, and the methods below draw on them. Writes first
 * check they are off the main thread, then run inside a begin, mark-successful, end transaction
 * and hand pooled statements back afterwards. The list and id queries return LiveData tied to the
 * invalidation tracker, so they rerun whenever their table changes, while getFirstImageId runs
 * once, blocking, on the calling thread.
 */
package app.data.image;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.ImageEntity;
import app.model.UserImageEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ImageDaoImpl implements ImageDao {
    /**
     * Shared by every adapter, statement and query in this class; all transactions and
     * table-change tracking go through it.
     */
    public final RoomDatabase database;

    /**
     * Turns an ImageEntity into one INSERT OR REPLACE on my_images; the bind order in the
     * anonymous class must match the column list in its createQuery text.
     */
    public final EntityInsertionAdapter<ImageEntity> imageInsertionAdapter;
    public final EntityInsertionAdapter<UserImageEntity> userImageInsertionAdapter;

    /**
     * Reusable compiled statements: each use acquires one, executes it and releases it, so they
     * must not be executed without that pairing.
     */
    public final SharedSQLiteStatement deleteAllImagesStatement;
    public final SharedSQLiteStatement deleteUserImageStatement;

    public ImageDaoImpl(RoomDatabase database) {
        this.database = database;

        this.imageInsertionAdapter = new EntityInsertionAdapter<ImageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ImageEntity value) {
                // Placeholder indexes are 1-based and follow the column list in createQuery. Null
                // strings are bound as SQL NULL instead of being passed to bindString.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                // sequence comes from a getter returning a number and is always bound with
                // bindLong, never as NULL.
                stmt.bindLong(2, value.getSequence());
                if (value.title == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                if (value.netUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.netUrl);
                }
                if (value.description == null) {
                    stmt.bindNull(5);
                } else {
                    // The description field is stored in the descrbetion column, and the read
                    // paths below read that same column name back.
                    stmt.bindString(5, value.description);
                }
                if (value.tag == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.tag);
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, inserting an entity that collides with an existing row on a
                // unique key overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `my_images` (`id`,`sequence`,`title`,`netUrl`,`descrbetion`,`tag`) VALUES (?,?,?,?,?,?)";
            }
        };
        // Same six-column mapping as the my_images adapter, applied to UserImageEntity and the
        // user_image table.
        this.userImageInsertionAdapter = new EntityInsertionAdapter<UserImageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserImageEntity value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                stmt.bindLong(2, value.getSequence());
                if (value.title == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                if (value.netUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.netUrl);
                }
                if (value.description == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.description);
                }
                if (value.tag == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.tag);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_image` (`id`,`sequence`,`title`,`netUrl`,`descrbetion`,`tag`) VALUES (?,?,?,?,?,?)";
            }
        };

        this.deleteAllImagesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Takes no parameters, so deleteAllImages executes it as-is to empty my_images.
                return "DELETE FROM my_images";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM my_images WHERE tag LIKE '%'||:tag||'%'";
            }
        };
        this.deleteUserImageStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // :uid is the only placeholder; deleteUserImage binds it at index 1 before
                // executing.
                return "DELETE FROM user_image WHERE id = :uid";
            }
        };
    }

    /**
     * Inserts every image and returns one value per input, in input order. An empty list yields an
     * empty array. The adapter hands its statement back even if a bind throws.
     * setTransactionSuccessful() is reached only after the last row, and endTransaction() runs on
     * every path.
     */
    @Override
    public long[] insertImages(List<ImageEntity> images) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            final long[] _result = this.imageInsertionAdapter.insertAndReturnIdsArray(images);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces one user image in its own transaction; if the insert throws,
     * endTransaction runs without the success mark, so the write is not committed.
     */
    @Override
    public void insertUserImage(UserImageEntity userImage) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.userImageInsertionAdapter.insert(userImage);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the user_image row whose id equals uid. A null uid is bound as NULL, and since id =
     * NULL is never true in SQL, nothing is deleted. The statement is bound before the transaction
     * and released only after endTransaction, so this call owns it for the whole write.
     */
    @Override
    public void deleteUserImage(String uid) {
        this.database.assertNotMainThread();
        final SupportSQLiteStatement stmt = this.deleteUserImageStatement.acquire();
        if (uid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, uid);
        }
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteUserImageStatement.release(stmt);
        }
    }

    /**
     * LiveData holding every my_images row as an ImageEntity, in whatever order SQLite returns
     * them, since the query has no ORDER BY. The query object is built once here and reused by
     * every rerun.
     */
    @Override
    public LiveData<List<ImageEntity>> getAllImages() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM my_images", 0);
        // The tracker reruns call() whenever my_images is written, for example after insertImages
        // or deleteAllImages, and the LiveData then receives the new list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"my_images"}, false, new Callable<List<ImageEntity>>() {
            @Override
            public List<ImageEntity> call() {
                final Cursor _cursor = DBUtil.query(ImageDaoImpl.this.database, _statement, false);
                try {
                    // Column indexes are looked up by name once per run, before the loop; a
                    // missing column throws instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfNetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "netUrl");
                    final int _cursorIndexOfDescrbetion = CursorUtil.getColumnIndexOrThrow(_cursor, "descrbetion");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    // Sized to the row count; an empty table yields an empty list, not null.
                    final List<ImageEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ImageEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfSequence);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpNetUrl;
                        _tmpNetUrl = _cursor.getString(_cursorIndexOfNetUrl);
                        final String _tmpDescrbetion;
                        _tmpDescrbetion = _cursor.getString(_cursorIndexOfDescrbetion);
                        final String _tmpTag;
                        _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        // Constructor arguments follow the column order: id, sequence, title,
                        // netUrl, descrbetion, tag.
                        _item = new ImageEntity(_tmpId, _tmpOrder, _tmpTitle, _tmpNetUrl, _tmpDescrbetion, _tmpTag);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed on every path, even when reading a row throws, so no cursor is left
                    // open between reruns.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is returned only here, not in call(), because every rerun of
                // call() reuses the same bound query.
                _statement.release();
            }
        });
    }

    /**
     * Same flow as getAllImages, but over user_image rows mapped to UserImageEntity; only writes
     * to user_image, such as insertUserImage or deleteUserImage, trigger a rerun.
     */
    @Override
    public LiveData<List<UserImageEntity>> getUserImages() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_image", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"user_image"}, false, new Callable<List<UserImageEntity>>() {
            @Override
            public List<UserImageEntity> call() {
                final Cursor _cursor = DBUtil.query(ImageDaoImpl.this.database, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfNetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "netUrl");
                    final int _cursorIndexOfDescrbetion = CursorUtil.getColumnIndexOrThrow(_cursor, "descrbetion");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final List<UserImageEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UserImageEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfSequence);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpNetUrl;
                        _tmpNetUrl = _cursor.getString(_cursorIndexOfNetUrl);
                        final String _tmpDescrbetion;
                        _tmpDescrbetion = _cursor.getString(_cursorIndexOfDescrbetion);
                        final String _tmpTag;
                        _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        _item = new UserImageEntity(_tmpId, _tmpOrder, _tmpTitle, _tmpNetUrl, _tmpDescrbetion, _tmpTag);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs one blocking query and returns the id of whichever my_images row SQLite yields first,
     * since LIMIT 1 has no ORDER BY; an empty table gives null. Because the query is used just
     * once, it is released right after its cursor closes.
     */
    @Override
    public String getFirstImageId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM my_images LIMIT 1", 0);
        this.database.assertNotMainThread();
        final String _result;
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            if (_cursor.moveToFirst()) {
                // Column 0 is id, the only selected column.
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAllImages() {
        this.database.assertNotMainThread();
        // The statement is taken before beginTransaction() and handed back after endTransaction() in
        // the finally, on success and failure alike.
        final SupportSQLiteStatement stmt = this.deleteAllImagesStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllImagesStatement.release(stmt);
        }
    }

    /**
     * Watches whether a user image with this id exists: the LiveData holds the id when a matching
     * row is present and null when none is. The argument is bound once, before the LiveData is
     * built, so every rerun checks the same uid; a null uid matches no row and always yields null.
     */
    @Override
    public LiveData<String> getUserImageId(String uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM user_image WHERE id = :uid", 1);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[]{"user_image"}, false, new Callable<String>() {
            @Override
            public String call() {
                final Cursor _cursor = DBUtil.query(ImageDaoImpl.this.database, _statement, false);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getString(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
