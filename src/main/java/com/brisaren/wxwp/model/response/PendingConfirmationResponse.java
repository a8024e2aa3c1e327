/*
 * Binds AbsResponse's type parameter to PendingConfirmation, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.hiddenrisk.PendingConfirmation;

public class PendingConfirmationResponse extends AbsResponse<PendingConfirmation> {
}
