package g.api.app.tabhost;

import android.view.View;

/**
 * A tab's tag (also the tag of its fragment) and its indicator view.
 */
public class TabSpec {

    final String tag;
    View indicator;

    TabSpec(String tag) {
        this.tag = tag;
    }

    public TabSpec setIndicator(View indicator) {
        this.indicator = indicator;
        return this;
    }
}
