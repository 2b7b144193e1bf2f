/*
 * Shows the image that the activity-scoped ImageViewModel reports as current, lets the user star
 * or unstar it, and either saves it or hands it to another app to be set as wallpaper. The view
 * model is fetched in onCreate, and onViewCreated loads the picture, follows the favorite flag
 * through LiveData and wires a toggle button that reveals the like, set and download buttons.
 * Saving and setting both go through downloadOrSetWallpaper, which fetches the file through
 * Glide's disk cache and acts in its ready callback.
 */
package com.ixvimex.oppo.views

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.transition.Explode
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.ads.FullPaperState
import app.model.UserImageEntity
import app.viewmodel.ImageViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixvimex.oppo.R
import com.umeng.analytics.MobclickAgent
import java.io.File

class FullPaperFragment : Fragment() {

    /**
     * Null until onCreate runs with an attached activity; every use below goes through a safe
     * call.
     */
    private var viewModel: ImageViewModel? = null
    /**
     * Used here as a gate: the set-as branch of downloadOrSetWallpaper runs only while this is
     * non-null, and onDestroy clears it.
     */
    var fullPaperState: FullPaperState? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_full, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so every fragment asking from this activity gets the same
            // view model instance.
            viewModel = ViewModelProviders.of(it).get(ImageViewModel::class.java)
            // Keeps an existing state object rather than replacing it.
            fullPaperState = fullPaperState ?: FullPaperState()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // After this, a Glide callback that arrives late skips the set-as branch.
        fullPaperState = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * true saves the fetched file and shows where; false offers that file through an
     * ACTION_ATTACH_DATA chooser.
     */
    fun downloadOrSetWallpaper(download: Boolean) {
        // Asks Glide for the image as a local File rather than a decoded bitmap.
        val requestBuilder: RequestBuilder<File> = Glide.with(this).asFile()
        // A null view model or current image leaves the load model null.
        requestBuilder.load(viewModel?.currentImage()?.netUrl)
        val listener = object : RequestListener<File> {

            override fun onResourceReady(
                resource: File?,
                model: Any?,
                target: Target<File>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // A null file or path ends the callback with nothing done.
                resource?.let { file ->
                    file.absolutePath?.let { path ->
                        //路径
                        if (download) {
                            // Copied out of the loader's cache, which may be cleared, into the
                            // app's pictures folder.
                            val saved = file.copyTo(File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.name), true)
                            // The toast shows the path of the copy, not of the cache file.
                            Toast.makeText(
                                context,
                                "Saved to:${saved.absolutePath}",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            fullPaperState?.let {
                                var uri: Uri? = null
                                val activity = activity as MainActivity
                                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                                // From Android N on, file URIs can't be passed to other apps, so a
                                // content URI from the FileProvider registered under the package
                                // name plus .fileprovider is used, and the receiver is granted
                                // read and write access.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    uri = FileProvider.getUriForFile(
                                        activity,
                                        "${activity.packageName}.fileprovider",
                                        File(path)
                                    )
                                    intent.addFlags(
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    )
                                } else {
                                    // Older releases accept a plain file URI built from the cached
                                    // path.
                                    uri = Uri.parse("file://$path")
                                }
                                intent.setDataAndType(uri, "image/*")
                                // The MIME type is sent again as a mimeType extra alongside the
                                // intent type.
                                intent.putExtra("mimeType", "image/*")
                                // The chooser opens only when some app can handle
                                // ACTION_ATTACH_DATA for images; otherwise the tap has no visible
                                // effect.
                                if (intent.resolveActivity(activity.packageManager) != null) {
                                    // Started from the activity with request code 200, so any
                                    // result goes to MainActivity and not to this fragment.
                                    activity.startActivityForResult(
                                        Intent.createChooser(
                                            intent,
                                            "Set as:"
                                        ), 200
                                    )
                                }
                            }
                        }
                    }
                }
                // Returning false lets Glide go on to notify its target as usual.
                return false
            }

            // A failed fetch shows no message, and false leaves Glide's default handling in place.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>?,
                isFirstResource: Boolean
            ): Boolean = false

        }
        // The listener replaces any listeners already set on the request
        requestBuilder.listener(listener)
        // DATA keeps the original downloaded bytes on disk, and those are the file the listener
        // receives.
        val cachedRequest = requestBuilder.diskCacheStrategy(DiskCacheStrategy.DATA)
        // preload runs the request without a view, so the listener is the only place the result is
        // used.
        cachedRequest.preload()
    }


    override fun onPause() {
        super.onPause()
        // Pairs with onPageStart in onResume so the analytics page time covers the time the screen
        // is in the foreground.
        MobclickAgent.onPageEnd("FullPaperFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("FullPaperFragment")
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // When the view model or its current image is null, nothing is drawn and no button gets a
        // listener.
        viewModel?.let { vm ->
            val currentImage = vm.currentImage()
            currentImage?.let { image ->
                Glide.with(this).load(image.netUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(requireView().findViewById<AppCompatImageView>(R.id.full))

                // Holds the last value the favorite LiveData delivered; the like button reads it
                // to choose between removing and adding.
                var favoriteFlag: String? = null
                // Tied to the view lifecycle, so the observer goes away with the view and is added
                // again when the view is recreated.
                vm.favoriteState(image.id).observe(viewLifecycleOwner, object : Observer<String?> {
                    override fun onChanged(value: String?) {
                        favoriteFlag = value
                        // A non-empty value marks a favorite; null or empty shows the grey star.
                        if (value != null && value.isNotEmpty()) {
                            requireView().findViewById<FloatingActionButton>(R.id.like)
                                .setImageResource(R.drawable.ic_star_purple)
                        } else {
                            requireView().findViewById<FloatingActionButton>(R.id.like)
                                .setImageResource(R.drawable.ic_star_grey)
                        }
                    }
                }
                )

                // One Explode transition and one Rect are reused across every press of the st
                // button.
                val transition = Explode()
                transition.duration = 500L

                val rect = Rect()

                // Tapping the picture shows st when it is hidden, and hides it again only while
                // like is hidden; while the action buttons are open, the tap does nothing.
                requireView().findViewById<AppCompatImageView>(R.id.full).setOnClickListener {
                    if (requireView().findViewById<FloatingActionButton>(R.id.st).visibility == View.GONE) {
                        requireView().findViewById<FloatingActionButton>(R.id.st).visibility = View.VISIBLE
                    } else if (requireView().findViewById<FloatingActionButton>(R.id.like).visibility == View.GONE) {
                        requireView().findViewById<FloatingActionButton>(R.id.st).visibility = View.GONE
                    }
                }

                requireView().findViewById<FloatingActionButton>(R.id.st)
                    .setOnClickListener {
                        // The button's on-screen bounds become the point the explode animation
                        // spreads from.
                        requireView().findViewById<FloatingActionButton>(R.id.st)
                            .getGlobalVisibleRect(rect)
                        transition.epicenterCallback = object : Transition.EpicenterCallback() {
                            override fun onGetEpicenter(transition: Transition): Rect {
                                return rect
                            }
                        }
                        // The cast throws if the layout's root is not a ConstraintLayout.
                        view as ConstraintLayout
                        TransitionManager.beginDelayedTransition(view, transition)

                        // Like, stwp and down each flip on their own, from VISIBLE to GONE or from
                        // any other state to VISIBLE, so they open and close together only while
                        // they start in the same state.
                        requireView().findViewById<FloatingActionButton>(R.id.like).visibility =
                            if (requireView().findViewById<FloatingActionButton>(R.id.like).visibility == View.VISIBLE) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        requireView().findViewById<FloatingActionButton>(R.id.stwp).visibility =
                            if (requireView().findViewById<FloatingActionButton>(R.id.stwp).visibility == View.VISIBLE) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        requireView().findViewById<FloatingActionButton>(R.id.down).visibility =
                            if (requireView().findViewById<FloatingActionButton>(R.id.down).visibility != View.VISIBLE) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }

                requireView().findViewById<FloatingActionButton>(R.id.like).setOnClickListener {
                    // Reads the flag set by the observer, so a tap before the first value arrives
                    // counts as not a favorite and adds the image.
                    if (favoriteFlag != null && favoriteFlag!!.isNotEmpty()) {
                        vm.removeFavorite(image.id)
                    } else {
                        // Builds a new favorite row from the current image's id, title and URL,
                        // with 0 as the second field.
                        vm.addFavorite(
                            UserImageEntity(
                                image.id,
                                0,
                                image.title,
                                image.netUrl
                            )
                        )
                    }
                }

                requireView().findViewById<FloatingActionButton>(R.id.stwp).setOnClickListener {
                    // false leads to the set-as chooser.
                    downloadOrSetWallpaper(false)
                }

                requireView().findViewById<FloatingActionButton>(R.id.down).setOnClickListener {
                    // true saves a copy into the app's pictures folder.
                    downloadOrSetWallpaper(true)
                }

            }
        }
    }

}
