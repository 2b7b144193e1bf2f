package app.data.image;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.ImageEntity;
import app.model.UserImageEntity;

import f.u.h_2;
import f.u.j;
import f.u.m;
import f.w.a.f_2;
import f.w.a.g.e_2;

import shared.util.common.base.SharedUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Binds entity fields to fixed SQL and maps cursor rows back to ImageEntity and UserImageEntity
 * for the my_images and user_image tables.
 */
public final class ImageDaoImpl implements ImageDao {
    public final h_2 database;

    public final f.u.b<ImageEntity> imageInsertionAdapter;
    public final f.u.b<UserImageEntity> userImageInsertionAdapter;

    public final m deleteAllImagesStatement;
    public final m deleteUserImageStatement;

    public ImageDaoImpl(h_2 database) {
        this.database = database;

        this.imageInsertionAdapter = new f.u.b<ImageEntity>(database) {
            @Override
            public void a(f_2 stmt, ImageEntity value) {
                if (value.id == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.id);
                }
                stmt.a(2, value.getSequence());
                if (value.title == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.title);
                }
                if (value.netUrl == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.netUrl);
                }
                if (value.description == null) {
                    stmt.a(5);
                } else {
                    // description is stored in the descrbetion column.
                    stmt.a(5, value.description);
                }
                if (value.tag == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.tag);
                }
            }

            @Override
            public String c() {
                // INSERT OR REPLACE replaces a row whose key conflicts with the new one instead of
                // failing.
                return "INSERT OR REPLACE INTO `my_images` (`id`,`sequence`,`title`,`netUrl`,`descrbetion`,`tag`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.userImageInsertionAdapter = new f.u.b<UserImageEntity>(database) {
            @Override
            public void a(f_2 stmt, UserImageEntity value) {
                if (value.id == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.id);
                }
                stmt.a(2, value.getSequence());
                if (value.title == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.title);
                }
                if (value.netUrl == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.netUrl);
                }
                if (value.description == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.description);
                }
                if (value.tag == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.tag);
                }
            }

            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `user_image` (`id`,`sequence`,`title`,`netUrl`,`descrbetion`,`tag`) VALUES (?,?,?,?,?,?)";
            }
        };

        this.deleteAllImagesStatement = new m(database) {
            @Override
            public String c() {
                return "DELETE FROM my_images";
            }
        };
        new m(database) {
            @Override
            public String c() {
                return "DELETE FROM my_images WHERE tag LIKE '%'||:tag||'%'";
            }
        };
        this.deleteUserImageStatement = new m(database) {
            @Override
            public String c() {
                return "DELETE FROM user_image WHERE id = :uid";
            }
        };
    }

    /**
     * Inserts every image and returns one value per input, in input order. An empty list yields an
     * empty array. The statement is handed back in the inner finally even if a bind throws.
     * database.m() is reached only after the last row, and database.e() runs on every path.
     */
    @Override
    public long[] insertImages(List<ImageEntity> images) {
        this.database.b();
        this.database.c();
        try {
            final f_2 stmt = this.imageInsertionAdapter.a();
            final long[] _result;
            try {
                _result = new long[images.size()];
                int index = 0;
                for (ImageEntity image : images) {
                    this.imageInsertionAdapter.a(stmt, image);
                    _result[index] = ((e_2) stmt).a();
                    index++;
                }
            } finally {
                this.imageInsertionAdapter.a(stmt);
            }
            this.database.m();
            return _result;
        } finally {
            this.database.e();
        }
    }

    @Override
    public void insertUserImage(UserImageEntity userImage) {
        this.database.b();
        this.database.c();
        try {
            final f_2 stmt = this.userImageInsertionAdapter.a();
            try {
                this.userImageInsertionAdapter.a(stmt, userImage);
                ((e_2) stmt).a();
            } finally {
                this.userImageInsertionAdapter.a(stmt);
            }
            this.database.m();
        } finally {
            this.database.e();
        }
    }

    @Override
    public void deleteUserImage(String uid) {
        this.database.b();
        final f_2 stmt = this.deleteUserImageStatement.a();
        if (uid == null) {
            stmt.a(1);
        } else {
            stmt.a(1, uid);
        }
        this.database.c();
        try {
            ((e_2) stmt).b();
            this.database.m();
        } finally {
            this.database.e();
            this.deleteUserImageStatement.a(stmt);
        }
    }

    @Override
    public LiveData<List<ImageEntity>> getAllImages() {
        final j _statement = j.a("SELECT * FROM my_images", 0);
        // The table list names what the query reads; keep it in step with the SQL.
        return this.database.g().a(new String[]{"my_images"}, false, new Callable<List<ImageEntity>>() {
            @Override
            public List<ImageEntity> call() {
                final Cursor _cursor = f.u.p.b.a(ImageDaoImpl.this.database, _statement, false);
                try {
                    // Indices are looked up by name on each run, so the column order of the table
                    // does not matter.
                    final int _cursorIndexOfId = SharedUtils.columnIndex(_cursor, "id");
                    final int _cursorIndexOfSequence = SharedUtils.columnIndex(_cursor, "sequence");
                    final int _cursorIndexOfTitle = SharedUtils.columnIndex(_cursor, "title");
                    final int _cursorIndexOfNetUrl = SharedUtils.columnIndex(_cursor, "netUrl");
                    final int _cursorIndexOfDescrbetion = SharedUtils.columnIndex(_cursor, "descrbetion");
                    final int _cursorIndexOfTag = SharedUtils.columnIndex(_cursor, "tag");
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
                        _item = new ImageEntity(_tmpId, _tmpOrder, _tmpTitle, _tmpNetUrl, _tmpDescrbetion, _tmpTag);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // _statement is shared by every run of call(), so it is released here rather than
                // in the finally.
                _statement.b();
            }
        });
    }

    @Override
    public LiveData<List<UserImageEntity>> getUserImages() {
        final j _statement = j.a("SELECT * FROM user_image", 0);
        // Same mapping as getAllImages, for user_image rows.
        return this.database.g().a(new String[]{"user_image"}, false, new Callable<List<UserImageEntity>>() {
            @Override
            public List<UserImageEntity> call() {
                final Cursor _cursor = f.u.p.b.a(ImageDaoImpl.this.database, _statement, false);
                try {
                    final int _cursorIndexOfId = SharedUtils.columnIndex(_cursor, "id");
                    final int _cursorIndexOfSequence = SharedUtils.columnIndex(_cursor, "sequence");
                    final int _cursorIndexOfTitle = SharedUtils.columnIndex(_cursor, "title");
                    final int _cursorIndexOfNetUrl = SharedUtils.columnIndex(_cursor, "netUrl");
                    final int _cursorIndexOfDescrbetion = SharedUtils.columnIndex(_cursor, "descrbetion");
                    final int _cursorIndexOfTag = SharedUtils.columnIndex(_cursor, "tag");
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
                _statement.b();
            }
        });
    }

    @Override
    public String getFirstImageId() {
        // Without ORDER BY, SQL leaves open which row LIMIT 1 returns. An empty table gives null.
        final j _statement = j.a("SELECT id FROM my_images LIMIT 1", 0);
        this.database.b();
        final String _result;
        final Cursor _cursor = f.u.p.b.a(this.database, _statement, false);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // This statement serves a single call, so it is released together with the cursor.
            _statement.b();
        }
    }

    @Override
    public void deleteAllImages() {
        this.database.b();
        // The statement is taken before database.c() and handed back after database.e() in the
        // finally, on success and failure alike.
        final f_2 stmt = this.deleteAllImagesStatement.a();
        this.database.c();
        try {
            ((e_2) stmt).b();
            this.database.m();
        } finally {
            this.database.e();
            this.deleteAllImagesStatement.a(stmt);
        }
    }

    @Override
    public LiveData<String> getUserImageId(String uid) {
        // uid is bound once when the LiveData is built, not on each run. A null uid binds NULL,
        // and id = NULL matches no row in SQL, so the value is then always null.
        final j _statement = j.a("SELECT id FROM user_image WHERE id = :uid", 1);
        if (uid == null) {
            _statement.a(1);
        } else {
            _statement.a(1, uid);
        }
        return this.database.g().a(new String[]{"user_image"}, false, new Callable<String>() {
            @Override
            public String call() {
                final Cursor _cursor = f.u.p.b.a(ImageDaoImpl.this.database, _statement, false);
                try {
                    final String _result;
                    // Null when no row has this id.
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
                _statement.b();
            }
        });
    }
}
