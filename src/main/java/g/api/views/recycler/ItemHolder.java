package g.api.views.recycler;

import android.view.View;

/**
 * A cell's root view together with the object that binds it.
 */
public class ItemHolder<T> {

    private final View contentView;
    private final T holder;

    public ItemHolder(View contentView, T holder) {
        this.contentView = contentView;
        this.holder = holder;
    }

    public View getContentView() {
        return contentView;
    }

    public T getHolder() {
        return holder;
    }
}
