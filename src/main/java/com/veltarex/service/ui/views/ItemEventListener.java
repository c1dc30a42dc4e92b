/*
 * Callback for a row event, with the row view, its position, a which code and extra arguments.
 */
package com.veltarex.service.ui.views;

import android.os.Bundle;
import android.view.View;

public interface ItemEventListener {
    void onItemEvent(View view, int position, int which, Bundle eventArgs);
}
