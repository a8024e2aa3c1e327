/*
 * Binds AbsResponse's type parameter to StayReply, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.plan.StayReply;

public class StayReplyResponse extends AbsResponse<StayReply> {
}
