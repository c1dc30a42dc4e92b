/*
 * Slices a flat list into rows for a ListView, each row a horizontal LinearLayout of columns
 * cells. getView builds a row's cells once through createItemHolder and setupViewHolder, then on
 * each call binds every cell to its item and its click hooks, hiding cells past the end of the
 * data.
 */
package g.api.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import g.api.views.adapter.holder.ViewHolderCallback;
import g.api.views.recycler.ItemHolder;
import g.api.views.recycler.item.ItemData;

/**
 * ListView adapter that lays its items out in rows of a fixed number of equally wide cells,
 * getItemSpace() px apart. Cells are made by createItemHolder and kept for reuse with their row.
 */
public abstract class RecyclerAdapterBase<T, CVH> extends BaseAdapter implements ViewHolderCallback {

    private final Context context;
    private final int columns;
    private List<T> data;

    public RecyclerAdapterBase(Context context, int columns) {
        this.context = context;
        // Clamped so a zero or negative column count gives one column and the row arithmetic never
        // divides by zero.
        this.columns = Math.max(1, columns);
    }

    public Context getContext() {
        return context;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void addData(List<T> more) {
        if (more == null) {
            return;
        }
        if (data == null) {
            data = new ArrayList<T>();
        }
        data.addAll(more);
    }

    /**
     * A new cell; minimumHeight is the cell's width, so cells are at least square.
     */
    protected abstract ItemHolder<CVH> createItemHolder(int minimumHeight);

    protected abstract void bindItem(ItemData<T> data, CVH holder);

    protected abstract void setupViewHolder(CVH holder, ViewHolderCallback callback);

    protected abstract void onBindItem(T item);

    protected abstract void onItemClick(View v, T data, int position);

    protected void onItemClick(T data) {
    }

    public int getItemSpace() {
        return 0;
    }

    private int dataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, the last holding one
        // item.
        return (dataCount() + columns - 1) / columns;
    }

    @Override
    public List<T> getItem(int row) {
        // Row 2 with 3 columns covers indexes 6 up to min(size, 9); the sublist is backed by data.
        int start = row * columns;
        return data.subList(start, Math.min(dataCount(), start + columns));
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int row, View convertView, ViewGroup parent) {
        int space = getItemSpace();
        LinearLayout rowView;
        // A recycled row is reused only if it is tagged with its cell array; its cells keep the
        // widths they were built with.
        if (convertView instanceof LinearLayout && convertView.getTag() instanceof ItemHolder[]) {
            rowView = (LinearLayout) convertView;
        } else {
            // Before the parent is laid out its width is 0, so the screen width is used instead.
            int width = parent.getWidth() > 0 ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
            // Width left after padding and columns + 1 gaps, split evenly: 1080 px, no padding,
            // space 10 and 3 columns give (1080 - 40) / 3 = 346.
            int cellWidth = (width - parent.getPaddingLeft() - parent.getPaddingRight() - space * (columns + 1)) / columns;
            rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            // Left and top gaps come from the row padding and the right gap from each cell's right
            // margin; there is no bottom gap, so the next row's top padding separates rows.
            rowView.setPadding(space, space, 0, 0);
            ItemHolder<CVH>[] cells = new ItemHolder[columns];
            for (int i = 0; i < columns; i++) {
                cells[i] = createItemHolder(Math.max(0, cellWidth));
                setupViewHolder(cells[i].getHolder(), this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                lp.rightMargin = space;
                rowView.addView(cells[i].getContentView(), lp);
            }
            rowView.setTag(cells);
        }
        ItemHolder<CVH>[] cells = (ItemHolder<CVH>[]) rowView.getTag();
        for (int i = 0; i < columns; i++) {
            // Flat index of this cell, e.g. row 2, column 1 with 3 columns is 7.
            final int position = row * columns + i;
            View cell = cells[i].getContentView();
            if (position < dataCount()) {
                final T item = data.get(position);
                cell.setVisibility(View.VISIBLE);
                bindItem(new ItemData<T>(item), cells[i].getHolder());
                onBindItem(item);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v, item, position);
                        onItemClick(item);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space, so the last row's cells
                // stay aligned with the columns above.
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
            }
        }
        return rowView;
    }
}
