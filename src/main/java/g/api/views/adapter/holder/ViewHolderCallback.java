package g.api.views.adapter.holder;

/**
 * Handed to a new cell's view holder by the adapter that owns it.
 */
public interface ViewHolderCallback {
}
