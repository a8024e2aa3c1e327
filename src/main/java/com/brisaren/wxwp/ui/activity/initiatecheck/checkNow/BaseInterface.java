/*
 * Contract for a screen that can show an empty state or an error message.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

public interface BaseInterface {
    /**
     * 显示空布局
     */
    public void showEmpty();

    public void showError(String str);
}
