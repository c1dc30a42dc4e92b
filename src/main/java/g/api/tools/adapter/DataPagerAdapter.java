/*
 * Pager adapter base that holds a list of items and a context. The page count is the list size,
 * and a null or empty list counts as zero pages.
 */
package g.api.tools.adapter;

import android.content.Context;

import java.util.List;

import g.api.views.viewpager.PagerAdapterBase;

public abstract class DataPagerAdapter<MyAdapterData> extends PagerAdapterBase {

    protected List<MyAdapterData> items;
    protected Context context;

    public DataPagerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<MyAdapterData> items) {
        this.items = items;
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

    /**
     * Reads the list directly, so setItems must first supply a list that covers the position; with
     * no list set, this throws NullPointerException.
     */
    public MyAdapterData getItem(int position) {
        return items.get(position);
    }
}
