package g.api.views.dynamicgridview;

import android.content.Context;

import g.api.tools.adapter.ListBaseAdapter;

/**
 * Grid adapter over a list of items that can be removed one by one.
 */
public abstract class DynamicGridAdapterBase<T> extends ListBaseAdapter<T> {

    public DynamicGridAdapterBase(Context context, int columnCount) {
        super(context);
    }

    public void removeItem(Object item) {
        if (items != null && items.remove(item)) {
            notifyDataSetChanged();
        }
    }
}
