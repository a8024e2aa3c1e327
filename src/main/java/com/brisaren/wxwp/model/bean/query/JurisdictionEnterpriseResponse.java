/*
 * Response type binding AbsResponse to JurisdictionEnterpriseBean; it adds no members.
 */
package com.brisaren.wxwp.model.bean.query;

import com.brisaren.wxwp.model.response.AbsResponse;

public class JurisdictionEnterpriseResponse extends AbsResponse<JurisdictionEnterpriseBean> {
}
