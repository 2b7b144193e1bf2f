/*
 * Declares the calls made on the wallpaper and favourite tables. The list reads and the
 * favourite-id read return LiveData that follows the rows, while inserts, deletes and the first-id
 * read are plain calls.
 */
package app.data.image;

import androidx.lifecycle.LiveData;

import app.model.ImageEntity;
import app.model.UserImageEntity;

import java.util.List;

/**
 * Queries on my_images and user_image; ImageDaoImpl holds the SQL.
 */
public interface ImageDao {
    long[] insertImages(List<ImageEntity> images);

    LiveData<List<ImageEntity>> getAllImages();

    LiveData<List<UserImageEntity>> getUserImages();

    String getFirstImageId();

    void deleteAllImages();

    LiveData<String> getUserImageId(String uid);

    void insertUserImage(UserImageEntity userImage);

    void deleteUserImage(String uid);
}
