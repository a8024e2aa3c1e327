package com.brisaren.wxwp.model.bean.query;

import com.brisaren.wxwp.model.response.AbsResponse;

/**
 * Description: 人员查询响应
  */
public class PersonQueryResponse extends AbsResponse<PersonQueryBean> {
}
