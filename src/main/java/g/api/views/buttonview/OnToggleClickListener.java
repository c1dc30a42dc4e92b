package g.api.views.buttonview;

public interface OnToggleClickListener {

    /**
     * Asked on a tap before the switch changes; false keeps the current state.
     */
    boolean onToggleClick(ToggleButton button);
}
