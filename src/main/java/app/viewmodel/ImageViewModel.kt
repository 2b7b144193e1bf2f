/*
 * Passes the UI's calls through to one ImageLoad. The two lists are built lazily, once per model,
 * and then shared. The selected image is kept in memory between screens, and favourite reads and
 * writes go straight to ImageLoad.
 */
package app.viewmodel

import androidx.fragment.app.Fragment
import app.data.image.ImageLoad
import app.model.ImageEntity
import app.model.UserImageEntity
import androidx.lifecycle.ViewModel

/**
 * Shared by the activity's fragments: the image lists, the selected image and the favourites, all
 * through ImageLoad.
 */
class ImageViewModel : ViewModel() {
    private val imageLoad = ImageLoad()
    /**
     * Null until selectImage runs. It lives only as long as this model and is never written to the
     * database.
     */
    private var current: ImageEntity? = null

    val images by lazy { imageLoad.getImageLiveData() }
    val userImages by lazy { imageLoad.getUserImageLiveData() }

    fun loadImages(fragment: Fragment) = imageLoad.checkImages(fragment)

    fun selectImage(image: ImageEntity?) {
        current = image
    }

    fun currentImage() = current

    fun favoriteState(id: String) = imageLoad.getUserImageByUid(id)

    fun addFavorite(userImage: UserImageEntity) = imageLoad.addUserImage(userImage)

    fun removeFavorite(id: String) = imageLoad.deleteUserImage(id)
}
