/*
 * Base RecyclerView view holder that keeps one data item and routes both clicks and binding by
 * whether that item is set: a non-null item goes to onItemClick or onBind, and a null one goes to
 * onViewClick or onBindEmpty. Call setData before bindData so the item is used.
 */
package g.api.tools.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ClickableViewHolder<MyAdapterData> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected MyAdapterData data;

    public ClickableViewHolder(View itemView) {
        super(itemView);
        // isClickable runs inside this constructor, before subclass fields are assigned, so its
        // answer must not depend on them.
        if (isClickable()) {
            itemView.setOnClickListener(this);
        }
    }

    public void setData(MyAdapterData data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            onItemClick(v, data);
        } else {
            onViewClick(v);
        }
    }

    public void onItemClick(View view, MyAdapterData data) {

    }

    public void onViewClick(View view) {

    }

    public abstract boolean isClickable();

    public final void bindData() {
        if (data != null) {
            onBind(data);
        } else {
            onBindEmpty();
        }
    }

    protected void onBind(MyAdapterData data) {

    }

    protected void onBindEmpty() {

    }
}
