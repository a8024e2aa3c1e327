/*
 * Binds AbsResponse's type parameter to AlreadyRectification, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.hiddenrisk.AlreadyRectification;

public class AlreadyRectificationResponse extends AbsResponse<AlreadyRectification> {
}
