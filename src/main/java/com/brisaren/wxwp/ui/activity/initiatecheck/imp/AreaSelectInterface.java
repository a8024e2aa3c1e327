/*
 * Callback that receives a selected area's name as a single string.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.imp;

public interface AreaSelectInterface {
    void doSelectArea(String name);
}
