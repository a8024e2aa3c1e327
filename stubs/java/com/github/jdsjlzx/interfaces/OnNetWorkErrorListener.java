// Stands in for the LRecyclerView library's (com.github.jdsjlzx) OnNetWorkErrorListener.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
