/*
 * Caches the count, label and divider views of one stats row.
 */
package com.veltarex.hera.share.ui._basket;

import android.widget.TextView;

class StatsItemHolder {

    TextView countText;
    TextView labelText;
    TextView dividerView;
}
