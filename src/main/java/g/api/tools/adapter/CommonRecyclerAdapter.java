/*
 * Adapter base over RecyclerAdapterBase that exposes setItems and addItems as aliases for setData
 * and addData. It gives empty defaults to the holder setup, item binding and click hooks, so
 * subclasses override only the ones they need.
 */
package g.api.tools.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import g.api.views.adapter.RecyclerAdapterBase;
import g.api.views.adapter.holder.ViewHolderCallback;

public abstract class CommonRecyclerAdapter<T, CVH> extends RecyclerAdapterBase<T, CVH> {

    public CommonRecyclerAdapter(Context context, int columns) {
        super(context, columns);
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    public void addItems(List<T> items) {
        addData(items);
    }

    @Override
    protected void setupViewHolder(CVH h, ViewHolderCallback callback) {
    }

    @Override
    protected void onBindItem(T item) {
    }

    @Override
    protected void onItemClick(View v, T data, int position) {
    }
}
