/*
 * Binds AbsResponse's type parameter to VehicleQueryBean, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.query.VehicleQueryBean;

public class VehicleResponse extends AbsResponse<VehicleQueryBean> {
}
