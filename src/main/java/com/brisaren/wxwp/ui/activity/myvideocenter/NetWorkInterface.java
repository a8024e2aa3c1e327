/*
 * A callback pair that delivers a request's outcome as a string, on success or on failure.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

public interface NetWorkInterface {
    void onSuccess(String result);

    void onFailure(String result);
}
