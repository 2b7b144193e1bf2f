/*
 * Lists the favourite images from the activity-scoped ImageViewModel in a RecyclerView.
 * onActivityCreated registers a single observer on userImages. That observer copies each non-empty
 * emission into the images list and hands it to the adapter, unless the refreshing flag asks it to
 * skip the update. onCreateView attaches the shared adapter and may show a one-time tip Snackbar
 * once favourites are loaded. onResume and onPause report this page's start and end to
 * MobclickAgent.
 */
package app.ui.userpaper

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.model.ImageEntity
import app.model.UserImageEntity
import app.viewmodel.ImageViewModel
import com.google.android.material.snackbar.Snackbar
import com.ixvimex.oppo.R
import com.ixvimex.oppo.views.MainActivity
import com.ring.amodel1.audiolist.ImageListAdapter
import com.umeng.analytics.MobclickAgent

/**
 * Shows the favourites from the activity's ImageViewModel. A tap selects an image, and a long press
 * opens a confirmation dialog.
 */
class UserPaperFragment : Fragment() {

    companion object Factory {
        fun newInstance(): UserPaperFragment {
            val f = UserPaperFragment()
            return f
        }
    }

    private lateinit var recyclerView: RecyclerView
    private var adapter: ImageListAdapter? = null
    private var images: MutableList<ImageEntity>? = null
    private lateinit var myViewModel: ImageViewModel
    private var favouritesObserver: Observer<List<UserImageEntity>>? = null

    /**
     * Each emission resets it to false; a non-empty list that arrives while it is true leaves the
     * shown list unchanged.
     */
    var refreshing = false

    /**
     * The adapter and its tap listener are created once and reused when the view is recreated. The
     * long-press listener is set again on every call.
     */
    private fun setupAdapter() {
        if (adapter == null) {
            adapter = ImageListAdapter(this)
            // The tap listener passes the item at position to the view model, possibly as null,
            // then opens the full view through the host. The cast assumes the host is
            // MainActivity.
            adapter?.setOnItemClickListener { adapter, view, position ->

                val imageNode = this@UserPaperFragment.adapter?.data?.get(position) as ImageEntity?
                myViewModel.selectImage(imageNode)

                (activity as MainActivity).helper.openFullPaper()

            }
        }
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            val imageNode = this@UserPaperFragment.adapter?.data?.get(position) as ImageEntity?
                ?: return@setOnItemLongClickListener false
            // When the fragment is detached there is no context, so the press is not consumed and
            // no dialog opens.
            val context = context ?: return@setOnItemLongClickListener false
            AlertDialog.Builder(context, R.style.DialogTheme).run {
                setTitle(R.string.dialog_like_title)
                setMessage(R.string.dialog_like_msg)
                setPositiveButton(
                    R.string.dialog_like_sure,
                    LikeClickListener(this@UserPaperFragment, imageNode)
                )
                setNegativeButton(R.string.dialog_like_cancel, CancelClickListener)
            }.create().show()
            // Consumed, so the tap listener does not run as well.
            return@setOnItemLongClickListener true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity ?: return
        // Scoped to the activity, so this fragment shares the view model instance with other
        // fragments in the same activity.
        myViewModel = ViewModelProviders.of(activity).get(ImageViewModel::class.java)
        // Bound to the activity's lifecycle rather than this fragment's view.
        // So the list, and the tip in onCreateView, stay current while the view is gone. It is
        // registered once per fragment and removed in onDestroy.
        if (favouritesObserver != null) return
        favouritesObserver = Observer {
            setupAdapter()
            // Created lazily; onCreateView reads this same list to decide whether to show the tip.
            if (images == null)
                images = ArrayList()
            // An empty list clears the display, for example after the last favourite is removed.
            if (it.isEmpty()) {
                images?.clear()
                adapter?.notifyDataSetChanged()
                if (refreshing)
                    refreshing = false
            } else {
                if (!refreshing) {
                    // The list is refilled in place, so the same list object goes to the adapter
                    // each time.
                    images?.clear()
                    images?.addAll(it)
                    adapter?.setNewData(images)
                } else
                    refreshing = false
            }
        }
        myViewModel.userImages.observe(activity, favouritesObserver!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // myViewModel is only read when an observer exists, so a fragment whose activity was null
        // in onActivityCreated never touches the uninitialised lateinit.
        favouritesObserver?.let { myViewModel.userImages.removeObserver(it) }
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The page name must match the one passed to onPageStart for the visit to be paired.
        MobclickAgent.onPageEnd("UserPaperFragment");
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("UserPaperFragment");
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_list, container, false)
        recyclerView = root.findViewById(R.id.image_list)
        // Called before the adapter is set on the RecyclerView, so the adapter is never null here.
        setupAdapter()
        recyclerView.adapter = adapter

        val context = context
        if (context != null) {
            val preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            // A missing key counts as false, so the tip is treated as not yet shown.
            val isTip = preferences.getBoolean("isTip", false)
            if (!isTip) { //未提示过用户
                val images = images
                // On the first creation images is still null, because onActivityCreated runs after
                // onCreateView. The tip therefore appears only on a later view creation, once a
                // non-empty list has arrived.
                if (images != null && images.size > 0) {
                    // Made on the container: root is not attached yet, and Snackbar looks up its parents.
                    val snackbar = Snackbar.make(container ?: root, R.string.snack_delet_msg, Snackbar.LENGTH_INDEFINITE)
                    val undoTipListener =
                        UndoTipListener(context, this@UserPaperFragment, root)
                    snackbar.setAction(R.string.dialog_like_sure, undoTipListener).show()
                }
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

}
