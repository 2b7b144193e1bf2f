/*
 * Stores a favourite in its own table. It inherits every column and both constructors from
 * ImageEntity, so a wallpaper can be copied into a favourite field for field.
 */
package app.model;

import androidx.room.Entity;

/**
 * A favourite of the user_image table; it has the columns of ImageEntity.
 */
@Entity(tableName = "user_image")
public class UserImageEntity extends ImageEntity {
    public UserImageEntity(String id, int sequence, String title, String netUrl, String description, String tag) {
        super(id, sequence, title, netUrl, description, tag);
    }

    public UserImageEntity(String id, int sequence, String title, String netUrl) {
        super(id, sequence, title, netUrl);
    }
}
