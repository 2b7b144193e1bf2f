/*
 * Handles clicks for the favourites screen. The confirm button of the remove dialog deletes
 * through the activity's shared ImageViewModel, and cancel only dismisses the dialog. The tip's
 * action writes a boolean into the app's private preferences file, named after the package.
 */
package app.ui.userpaper

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.model.ImageEntity
import app.viewmodel.ImageViewModel

/** The remove dialog's yes: the image leaves the favourites. */
class LikeClickListener(private val fragment: Fragment, private val image: ImageEntity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The model is looked up on the activity, not on the fragment, so this is the instance the
        // other fragments share, and their favourite lists see the removal.
        ViewModelProviders.of(fragment.requireActivity()).get(ImageViewModel::class.java)
            .removeFavorite(image.id)
    }
}

/** The remove dialog's cancel. */
object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/** The tip's action: the tip is not shown again. */
class UndoTipListener(private val context: Context, fragment: Fragment, root: View) :
    View.OnClickListener {
    override fun onClick(v: View) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("isTip", true).apply()
    }
}
