/*
 * Binds AbsResponse's type parameter to InstitutionalSelection, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.InstitutionalSelection.InstitutionalSelection;

public class InstitutionalSelectionResponse extends AbsResponse<InstitutionalSelection> {
}
