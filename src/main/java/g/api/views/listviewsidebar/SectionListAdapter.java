package g.api.views.listviewsidebar;

import android.content.Context;

import g.api.tools.adapter.ListBaseAdapter;

/**
 * List adapter over items sorted into letter sections, for a ListViewSideBar.
 */
public abstract class SectionListAdapter<T extends PinyinItem> extends ListBaseAdapter<T> {

    public SectionListAdapter(Context context) {
        super(context);
    }

    private char sectionOf(int position) {
        String letter = getItem(position).getSortletter();
        return letter == null || letter.isEmpty() ? 0 : letter.charAt(0);
    }

    /**
     * The first position of the section, or -1 when no item has that letter.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getCount(); i++) {
            if (sectionOf(i) == section) {
                return i;
            }
        }
        return -1;
    }

    public boolean isFirstInSection(int position) {
        return position == 0 || sectionOf(position) != sectionOf(position - 1);
    }
}
