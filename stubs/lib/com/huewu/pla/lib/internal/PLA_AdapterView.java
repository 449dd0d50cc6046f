// Stand-in for PinterestLikeAdapterView's PLA_AdapterView, a type only, and its OnItemClickListener (never registered).
package com.huewu.pla.lib.internal;

import android.view.View;
import android.widget.Adapter;

public interface PLA_AdapterView<T extends Adapter> {
    interface OnItemClickListener {
        void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
    }
}
