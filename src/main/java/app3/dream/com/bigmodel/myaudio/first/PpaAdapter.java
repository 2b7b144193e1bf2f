/*
 * Binds each AdsApp item into the item_app row layout, where the only field it shows is the title.
 */
package app3.dream.com.bigmodel.myaudio.first;

import app.model.AdsApp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvimex.oppo.R;

public final class PpaAdapter
        extends BaseQuickAdapter<AdsApp, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder baseViewHolder, AdsApp adsApp) {
        // A null item sets a null title rather than throwing.
        baseViewHolder.setText(R.id.title, adsApp == null ? null : adsApp.title);
    }

    protected PpaAdapter() {
        super(R.layout.item_app);
    }
}
