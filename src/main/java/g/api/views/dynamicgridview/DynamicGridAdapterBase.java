package g.api.views.dynamicgridview;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter over a list of items that can be removed one by one.
 */
public abstract class DynamicGridAdapterBase<T> extends BaseAdapter {

    protected Context context;
    private List<T> items = new ArrayList<T>();

    public DynamicGridAdapterBase(Context context, int columnCount) {
        this.context = context;
    }

    /**
     * The list is kept, not copied: later changes to it show after notifyDataSetChanged.
     */
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public int getItemCount() {
        return items.size();
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void removeItem(Object item) {
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }
}
