/*
 * Keeps the rows' items in a list set by setData and reports them as BaseAdapter data, with each
 * row's id equal to its position. SwipeMenuListView asks isSwipeEnabled each time it binds a row,
 * while subclasses still supply getView.
 */
package g.api.views.swipelistview;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter for a SwipeMenuListView; isSwipeEnabled decides per row whether its menu opens.
 */
public abstract class SwipeListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;

    public SwipeListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> list) {
        this.list = list;
    }

    public List<T> getData() {
        return list;
    }

    public int getDataCount() {
        // A null list reads as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getCount() {
        return getDataCount();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Override to lock single rows; by default every row can swipe.
     */
    public boolean isSwipeEnabled(int position) {
        return true;
    }
}
