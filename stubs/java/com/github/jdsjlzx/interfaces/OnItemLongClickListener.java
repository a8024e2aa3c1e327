// Stands in for the LRecyclerView library's (com.github.jdsjlzx) OnItemLongClickListener.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
