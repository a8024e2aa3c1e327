/*
 * Binds BsBaseResponse to a nested BsBaseData of WarehouseList; adds no members.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.blastingsite.WarehouseList;

public class WarehouseResponse extends BsBaseResponse<BsBaseData<WarehouseList>> {
}
