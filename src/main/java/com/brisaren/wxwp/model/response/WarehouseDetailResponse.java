/*
 * Binds BsBaseResponse's type parameter to WarehouseDetail, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.blastingsite.WarehouseDetail;

public class WarehouseDetailResponse extends BsBaseResponse<WarehouseDetail> {
}
