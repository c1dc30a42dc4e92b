/*
 * RecyclerView adapter base that holds a list of items and a context. The item count is the list
 * size, with a null or empty list counted as zero, and getItem reads the list directly.
 */
package g.api.tools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class DataRecyclerAdapter<MyAdapterData, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<MyAdapterData> items;
    protected Context context;

    public DataRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<MyAdapterData> items) {
        this.items = items;
    }

    public boolean hasItems() {
        return items != null && items.size() > 0;
    }

    public int getDataCount() {
        return hasItems() ? items.size() : 0;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    /**
     * With no list set, this throws NullPointerException; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public MyAdapterData getItem(int position) {
        return items.get(position);
    }

    /**
     * The position is the id, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
