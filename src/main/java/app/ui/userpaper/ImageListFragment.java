/*
 * Fragment that lists the images from ImageViewModel in a RecyclerView twelve at a time and opens
 * a full view of the one tapped. onCreate observes the view model's image LiveData and starts a
 * load; each non-empty update copies the rows into images and resets the adapter to the first
 * page. onCreateView attaches the adapter, building one if needed, and registers this fragment as
 * the load-more listener, whose callback appends the next slice of images. images and adapter
 * outlive view recreation and are dropped only in onDestroy.
 */
package app.ui.userpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageEntity;
import app.viewmodel.ImageViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvimex.oppo.R;
import com.ixvimex.oppo.views.MainActivity;
import com.ring.amodel1.audiolist.ImageListAdapter;
import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ImageListFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final Factory FACTORY = new Factory();
    public ImageViewModel viewModel;
    public RecyclerView recyclerView;
    public ImageListAdapter adapter;
    /**
     * Full list from the latest non-empty update; the adapter shows only a leading part of it,
     * grown one page per load-more request.
     */
    public List<ImageEntity> images;
    /**
     * Exclusive end index of the next page, written in onLoadMoreRequested and read later by the
     * posted task that appends that page.
     */
    public int nextIndex;
    public View rootView;
    public HashMap cachedViews;

    /**
     * Builds a fresh adapter, fills it with the first page when images is set, and installs the
     * tap handler. If images is still null the adapter starts empty until the first non-empty
     * update fills it.
     */
    public final void setupAdapter() {
        adapter = new ImageListAdapter(this);
        if (images != null) {
            // first page: up to 12 images
            List<ImageEntity> subList = images.subList(0, Math.min(12, images.size()));
            if (adapter != null) {
                // For example, 30 images give items 0 to 11, while 5 images give all five.
                adapter.addData(subList);
            }
        }
        if (adapter != null) {
            // position indexes the adapter's data, which holds only the pages shown so far, so it
            // maps straight to the tapped entity. The selection is stored in the view model before
            // the host, cast to MainActivity, opens the full view.
            adapter.setOnItemClickListener((clickedAdapter, clickedView, position) -> {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ImageEntity selected = null;
                    ImageListAdapter listAdapter = this.adapter;
                    if (listAdapter != null) {
                        List data = listAdapter.getData();
                        if (data != null) {
                            selected = (ImageEntity) data.get(position);
                        }
                    }
                    viewModel.selectImage(selected);
                    ((MainActivity) activity).getHelper().openFullPaper();
                }
            });
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_list, viewGroup, false);
        View view = rootView;
        recyclerView = view != null ? (RecyclerView) view.findViewById(R.id.image_list) : null;
        // An adapter kept from an earlier view is reused so pages already loaded stay. It is null
        // only on first creation or after onDestroy cleared it.
        if (adapter == null) {
            setupAdapter();
        }
        ImageListAdapter adapter = this.adapter;
        if (adapter != null) {
            // Set on every view creation, so an adapter reused from an earlier view still reports
            // load-more requests to this fragment.
            adapter.setOnLoadMoreListener(this);
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        return this.rootView;
    }

    /**
     * Gets the ImageViewModel from the provider built on the host activity and starts loading.
     * Nothing here runs when getActivity() returns null.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoped to the activity, so other fragments that ask the same activity's provider
            // share this instance and its selected image.
            this.viewModel = ViewModelProviders.of(activity).get(ImageViewModel.class);
            LiveData<List<ImageEntity>> imagesData = this.viewModel.getImages();
            if (imagesData != null) {
                // Registered against this fragment, so the callback stops when it is destroyed.
                // While adapter is null it builds one through setupAdapter.
                imagesData.observe(this, new Observer<List<ImageEntity>>() {
                    @Override
                    public void onChanged(List<ImageEntity> list) {
                        // An empty update is ignored, so the list and adapter keep what they
                        // already showed.
                        if (list.size() > 0) {
                            ImageListFragment fragment = ImageListFragment.this;
                            List<ImageEntity> current = fragment.images;
                            // images is created on first use, then emptied and refilled in place
                            // with the new rows.
                            fragment.images = current == null ? new ArrayList<>() : current;
                            List<ImageEntity> cleared = fragment.images;
                            if (cleared != null) {
                                cleared.clear();
                            }
                            List<ImageEntity> filled = fragment.images;
                            if (filled != null) {
                                filled.addAll(list);
                            }
                            ImageListAdapter currentAdapter = fragment.adapter;
                            if (currentAdapter == null) {
                                fragment.setupAdapter();
                            } else {
                                // With an existing adapter, its data is cleared and redrawn and
                                // only the first page of the new list is added back, so pages
                                // loaded earlier are dropped until load-more runs again.
                                List data = currentAdapter.getData();
                                if (data != null) {
                                    data.clear();
                                }
                                ImageListAdapter changedAdapter = fragment.adapter;
                                if (changedAdapter != null) {
                                    changedAdapter.notifyDataSetChanged();
                                }
                                List<ImageEntity> all = fragment.images;
                                if (all != null) {
                                    // first page: up to 12 images
                                    List<ImageEntity> subList = all.subList(0, Math.min(12, all.size()));
                                    ImageListAdapter pageAdapter = fragment.adapter;
                                    if (pageAdapter != null) {
                                        pageAdapter.addData(subList);
                                    }
                                }
                            }
                        }
                    }
                });
            }
            // Starts the load on every creation of the fragment; rows arrive through the observer
            // above.
            this.viewModel.loadImages(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cachedViews != null) cachedViews.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, a new view would build an empty adapter that waits for the next non-empty
        // update.
        adapter = null;
        images = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same page name as the start call in onResume, so the two calls pair up.
        MobclickAgent.onPageEnd("NewPaperFragment");
    }

    @Override
    public void onLoadMoreRequested() {
        Integer imageCount = null;
        ImageListAdapter adapter2 = adapter;
        Integer itemCount = adapter2 != null ? Integer.valueOf(adapter2.getItemCount()) : null;
        // A null adapter here, or a null image list below, throws a NullPointerException instead
        // of returning quietly.
        if (itemCount == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int shownCount = itemCount.intValue() - 1;
        List<ImageEntity> list = images;
        if (list != null) {
            imageCount = Integer.valueOf(list.size());
        }
        if (imageCount == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (shownCount >= imageCount.intValue()) {
            // every image is already shown
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.post(() -> {
                    ImageListAdapter current = this.adapter;
                    if (current != null) {
                        current.loadMoreEnd();
                    }
                });
            }
            return;
        }
        ImageListAdapter adapter3 = adapter;
        if (adapter3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // next page ends 12 images further, but not past the end of the list
        this.nextIndex = (adapter3.getItemCount() - 1) + 12;
        List<ImageEntity> currentImages = this.images;
        if (currentImages == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (this.nextIndex >= currentImages.size()) {
            List<ImageEntity> images = this.images;
            if (images == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.nextIndex = images.size();
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.post(() -> {
                ImageListAdapter current = this.adapter;
                List<ImageEntity> all = this.images;
                if (current != null && all != null) {
                    // from is the real data size when the task runs and to is clamped again, since
                    // images may have changed after the request; if from is not below to nothing
                    // is added, but loading is still marked complete.
                    int from = current.getData().size();
                    int to = Math.min(this.nextIndex, all.size());
                    if (from < to) {
                        current.addData(all.subList(from, to));
                    }
                    current.loadMoreComplete();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewPaperFragment");
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
    }

    public static final class Factory {
        private Factory() {
        }

        public final ImageListFragment create() {
            return new ImageListFragment();
        }

    }
}
