/*
 * Holder for one inflated layout: the constructor asks the subclass for a layout id, inflates it
 * with no parent and keeps the view, which findView then searches. bindTag, getTag and
 * bindIfChanged store a holder object in a view's tag, so a caller can tell whether a view already
 * shows that object.
 */
package g.api.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class LayoutHolder {

    protected Context context;
    private View contentView;

    protected abstract int getLayoutId();

    public LayoutHolder(Context context) {
        this.context = context;
        // getLayoutId runs inside the constructor, before subclass fields are set. Returning 0
        // skips inflation and leaves the content view null until setContentView is called.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
    }

    public void bindTag(Object holder, View view) {
        if (view != null) {
            view.setTag(holder);
        }
    }

    public Object getTag(View view) {
        return view != null ? view.getTag() : null;
    }

    // Tags the view unless it already carries an equal tag; returns true when the tag was set.
    public boolean bindIfChanged(Object holder, View view) {
        boolean result;
        // A null holder never matches, so it is always written, which clears the view's tag.
        if (holder != null && holder.equals(getTag(view))) {
            result = false;
        } else {
            bindTag(holder, view);
            result = true;
        }
        return result;
    }

    public View getContentView() {
        return contentView;
    }

    protected void setContentView(View view) {
        contentView = view;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, and a null content view throws NullPointerException.
        return (T) contentView.findViewById(id);
    }
}
