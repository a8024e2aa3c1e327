/*
 * Callback that receives one parsed page of put-under rows, or null when the request fails.
 */
package com.brisaren.wxwp.ui.fragment.putunder;

import com.brisaren.wxwp.model.response.PutUnderResponse;

public interface IPutUnder {

    void getData(PutUnderResponse putunderResponse);
}
