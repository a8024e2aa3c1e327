/*
 * Callback that receives one response as a key-value map.
 */
package com.brisaren.wxwp.api.interactor;

import java.util.Map;

public interface CommonInterface {

    void getData(Map<String,Object> data);
}
