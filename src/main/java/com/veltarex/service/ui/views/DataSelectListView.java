/*
 * Drill-down picker made of up to three side-by-side list columns. A click in column n either
 * loads and shows column n+1 from the clicked item, or reports that item in a Bundle to the result
 * listener. It reports when the click is past the last level or the pick is invalid. Subclasses
 * supply the level count, the adapters, the item lookup and the data loading, and init builds the
 * dao from getDataType.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.AbstractDao;

import java.io.Serializable;
import java.util.List;

public abstract class DataSelectListView<T extends Serializable> extends RelativeLayout implements AdapterView.OnItemClickListener {

    protected AbstractDao dao;

    /**
     * The three-slot arrays cap getLevelCounts at 3; a larger count would index past them in
     * setup.
     */
    private LinearLayout[] layouts = new LinearLayout[] { null, null, null };
    protected ListView[] listViews = new ListView[] { null, null, null };
    private TextView[] titles = new TextView[] { null, null, null };

    protected SingleSelectAdapter[] adapters = new SingleSelectAdapter[] { null, null, null };

    protected ItemEventListener dataSelectListener;
    protected LevelSelectListener dataNotSelectListener;

    protected boolean showAllOption;

    public DataSelectListView(Context context) {
        super(context);
        init(context);
    }

    public DataSelectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    R.styleable.DataSelectListView);
            // Read before init so that the first loadItems call made from setup already sees the
            // flag; the one-argument constructor leaves it false.
            showAllOption = ta.getBoolean(0, false);
            setTag(R.id.data_select_list_view_show_all_option, showAllOption);
            ta.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.view_item_data_select_list_view, this);
        // With no data type, dao stays null and setup skips the first load.
        if (getDataType() != null) {
            dao = new DaoHelper(context).getDao(getDataType());
        }
        setup(this);
    }

    protected DataType getDataType() {
        return null;
    }

    protected List<T> loadItems(int level) {
        return null;
    }

    protected List<T> loadChildItems(int level, T vaule) {
        return null;
    }

    protected boolean isValidSelection(int level, T item) {
        return true;
    }

    protected abstract int getLevelCounts();

    protected void setup(View view) {
        Resources resource = view.getContext().getResources();
        String packageName = view.getContext().getPackageName();
        for (int i = 0; i < getLevelCounts(); i++) {
            // Views are looked up by name, as ll_list_0, tv_list_0, lv_list_0 and so on, so the
            // layout must define one such set for each level.
            layouts[i] = (LinearLayout) view.findViewById(resource
                    .getIdentifier("ll_list_" + i, "id", packageName));
            titles[i] = (TextView) view.findViewById(resource.getIdentifier(
                    "tv_list_" + i, "id", packageName));
            listViews[i] = (ListView) view.findViewById(resource
                    .getIdentifier("lv_list_" + i, "id", packageName));

            LinearLayout.LayoutParams llp1 = (LinearLayout.LayoutParams) titles[i]
                    .getLayoutParams();
            LinearLayout.LayoutParams llp2 = (LinearLayout.LayoutParams) listViews[i]
                    .getLayoutParams();
            // These weights split each column between title and list: with 3 levels, column 0 gets
            // 0:3, column 1 gets 1:2 and column 2 gets 2:1.
            llp1.weight = i;
            llp2.weight = getLevelCounts() - i;

            // The tag holds the column index that onItemClick parses back to find which level was
            // clicked.
            listViews[i].setTag(i);
            listViews[i].setOnItemClickListener(this);

            listViews[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            adapters[i] = createAdapter(i);
            listViews[i].setAdapter(adapters[i]);
        }

        // The first column is loaded only when the table has at least one row.
        if (dao != null && dao.count() > 0) {
            selectLevel(0, null, 0);
        }
    }

    protected abstract SingleSelectAdapter createAdapter(int level);

    /**
     * The level argument is the column to open. Example with 2 levels: a click in column 0 calls
     * selectLevel(1, item), and if that is valid, columns 0 and 1 show, column 1's old check is
     * cleared, and it is filled from loadChildItems(1, item). A click in column 1 calls
     * selectLevel(2, item), which fails the bound check and reports the item.
     */
    protected void selectLevel(int level, T sourceBean, int position) {
        if (isValidSelection(level, sourceBean) && level < getLevelCounts()) {
            showLevels(level + 1, true);
            if (level == 0) {
                adapters[level].setItems(loadItems(level));
                adapters[level].notifyDataSetChanged();
            } else {
                adapters[level].setItems(loadChildItems(level, sourceBean));
                adapters[level].notifyDataSetChanged();
            }
            // Called after the column is filled, with the column just opened and the clicked
            // position.
            if (dataNotSelectListener != null) {
                dataNotSelectListener.onLevelSelected(DataSelectListView.this,
                        level, position);
            }
        } else {
            notifyResult(level, sourceBean, position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        int level = Integer.parseInt(parent.getTag().toString());
        SingleSelectAdapter listAdapter = adapters[level];
        T bean = getItemFrom(listAdapter, position);
        selectLevel(level + 1, bean, position);
    }

    /**
     * Hides the columns from level onward, so the clicked column stays visible. It then sends the
     * item under DATA_SELECT_RESULT_DATA, with level one past the clicked column.
     */
    private void notifyResult(int level, T bean, int position) {
        showLevels(level, false);
        if (dataSelectListener != null) {
            Bundle talkback = new Bundle();
            talkback.putSerializable("DATA_SELECT_RESULT_DATA", bean);
            dataSelectListener.onItemEvent(
                    DataSelectListView.this,
                    level,
                    position, talkback);
        }
    }

    protected abstract T getItemFrom(SingleSelectAdapter adapter, int position);

    /**
     * Makes the columns below level visible and sets the rest to INVISIBLE, so they keep their
     * space; with clearCheckStatus it unchecks the last visible column.
     */
    protected void showLevels(int level, boolean clearCheckStatus) {
        for (int i = 0; i < getLevelCounts(); i++) {
            if (i < level) {
                layouts[i].setVisibility(View.VISIBLE);

                // clear the check of the last visible level
                if (clearCheckStatus && i == level - 1) {
                    int pos = listViews[i].getCheckedItemPosition();
                    listViews[i].setItemChecked(pos, false);
                }

            } else {
                layouts[i].setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Attaches the listener to each column's list instead of this layout, and super is not called,
     * so touches on the layout itself do not reach it.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        for (int i = 0; i < getLevelCounts(); i++) {
            listViews[i].setOnTouchListener(l);
        }
    }

    public void setDataSelectListener(ItemEventListener listener) {
        dataSelectListener = listener;
    }

    public void setDataNotSelectListener(LevelSelectListener listener) {
        dataNotSelectListener = listener;
    }

}
