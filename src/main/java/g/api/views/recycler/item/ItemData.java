package g.api.views.recycler.item;

/**
 * The item a cell shows.
 */
public class ItemData<T> {

    private final T data;

    public ItemData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
