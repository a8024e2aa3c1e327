/*
 * Callback that receives a chosen date as a single long value.
 */
package com.brisaren.wxwp.api.interactor;

public interface DateSetInterface {
    void getDateSet(long date);
}
