package g.api.views.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * PagerAdapter that builds pages like a list adapter: destroyed pages are kept and handed back to
 * getView as convertView.
 */
public abstract class PagerAdapterBase extends PagerAdapter {

    private final LinkedList<View> recycled = new LinkedList<View>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    public int getItemCount() {
        return 0;
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    /**
     * Rebuilds every page from the current data.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, recycled.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
