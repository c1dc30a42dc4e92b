/*
 * Caches the comment footer's header layout and hint text for row reuse.
 */
package com.veltarex.hera.share.ui._basket;

import android.widget.RelativeLayout;
import android.widget.TextView;

class FooterHolder {

    RelativeLayout headerLayout;
    TextView hintText;
}
