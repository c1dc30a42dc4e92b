/*
 * ListView adapter base that holds a list of items and a context. The count is the list size, with
 * a null or empty list counted as zero, and positions double as item ids.
 */
package g.api.tools.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter<MyAdapterData> extends BaseAdapter {

    protected List<MyAdapterData> items;
    protected Context context;

    public ListBaseAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<MyAdapterData> items) {
        this.items = items;
    }

    public void addItems(List<MyAdapterData> newItems) {
        // With no list set yet, the new items are dropped, so setItems must come first. The list
        // passed to setItems is appended to, so the caller's own list grows too.
        if (items != null) {
            items.addAll(newItems);
        }
    }

    public List<MyAdapterData> getItems() {
        // The empty fallback is a fresh list that is not stored, so adding to it never reaches the
        // adapter.
        return items == null ? new ArrayList<>() : items;
    }

    public boolean hasItems() {
        return items != null && items.size() > 0;
    }

    public int getItemCount() {
        return hasItems() ? items.size() : 0;
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public MyAdapterData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
