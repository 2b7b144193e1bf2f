// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: one item layout, item clicks and a load-more footer.
package com.chad.library.adapter.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int FOOTER = 0x10000555;

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadMoreEnded;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /** Appends; an empty adapter starts afresh, so it may load more again. */
    public void addData(Collection<? extends T> newData) {
        if (data.isEmpty()) {
            loadMoreEnded = false;
        }
        boolean hadFooter = hasFooter();
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
        footerChanged(hadFooter);
    }

    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        loading = false;
        loadMoreEnded = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        boolean hadFooter = hasFooter();
        loadMoreListener = listener;
        footerChanged(hadFooter);
    }

    /** The load under way is done; the footer, bound again, asks for more. */
    public void loadMoreComplete() {
        loading = false;
        if (hasFooter()) {
            notifyItemChanged(data.size());
        }
    }

    /** Nothing more to load: the footer goes. */
    public void loadMoreEnd() {
        // The footer is removed outright. The real 2.x adapter keeps it and shows an end-of-list
        // view unless loadMoreEnd(true) is called.
        boolean hadFooter = hasFooter();
        loading = false;
        loadMoreEnded = true;
        footerChanged(hadFooter);
    }

    private boolean hasFooter() {
        return loadMoreListener != null && !loadMoreEnded && !data.isEmpty();
    }

    private void footerChanged(boolean hadFooter) {
        if (hadFooter && !hasFooter()) {
            notifyItemRemoved(data.size());
        } else if (!hadFooter && hasFooter()) {
            notifyItemInserted(data.size());
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? 0 : FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == FOOTER) {
            // A plain text row stands in for the real adapter's default load-more view, which has
            // a progress bar.
            TextView footer = new TextView(parent.getContext());
            int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setText("Loading...");
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = footer;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == FOOTER) {
            if (!loading && loadMoreListener != null) {
                loading = true;
                loadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        convert(holder, data.get(position));
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, at);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getAdapterPosition();
            return onItemLongClickListener != null && at != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(this, v, at);
        });
    }

    /** In a grid the footer spans the whole row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
