/*
 * Binds each ImageEntity to an item_image cell by handing its netUrl to Glide. Glide is tied to
 * the fragment rather than the activity, so loads follow the fragment's lifecycle. The cell shows
 * only the picture.
 */
package com.ring.amodel1.audiolist;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.model.ImageEntity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvimex.oppo.R;

/**
 * A grid cell a wallpaper, loaded from its netUrl for the fragment's lifetime.
 */
public final class ImageListAdapter extends BaseQuickAdapter<ImageEntity, BaseViewHolder> {
    private final Fragment fragment;

    public ImageListAdapter(Fragment fragment) {
        super(R.layout.item_image);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageEntity item) {
        Glide.with(fragment).load(item.netUrl).into((ImageView) helper.getView(R.id.image));
    }
}
