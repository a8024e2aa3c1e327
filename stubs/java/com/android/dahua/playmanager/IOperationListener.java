package com.android.dahua.playmanager;

// Stands in for the Dahua play SDK's window operation listener.

import com.mm.uc.IWindowListener;

public interface IOperationListener {
    void onWindowSelected(int index);

    void onMovingWindow(int windowIndex, float x, float y);

    void onControlClick(int windowIndex, IWindowListener.ControlType type);

    void onPageChange(int pageIndex, int windowCount, int pageCount);

    void onSplitNumber(int splitN, int splitM, int windowIndex, int isGallery);

    void onWindowDBClick(int location, int oldCount);

    boolean onMoveWindowEnd(int windowIndex, float x, float y);

    void onSelectWinIndexChange(int oldPosition, int newPosition);

    void onMoveWindowBegin(int windowIndex);
}
