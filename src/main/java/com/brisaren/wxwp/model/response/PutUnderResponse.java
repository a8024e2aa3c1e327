/*
 * Binds AbsResponse's type parameter to PutUnder, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.putunder.PutUnder;

public class PutUnderResponse  extends AbsResponse<PutUnder> {
}
