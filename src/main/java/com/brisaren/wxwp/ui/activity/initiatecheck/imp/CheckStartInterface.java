/*
 * Callback that reports a committed check by an int index, or a failure.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.imp;

public interface CheckStartInterface {
    void commitCheck(int type);
    void Error();
}
