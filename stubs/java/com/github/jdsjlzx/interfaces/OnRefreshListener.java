// Stands in for the LRecyclerView library's (com.github.jdsjlzx) OnRefreshListener.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
