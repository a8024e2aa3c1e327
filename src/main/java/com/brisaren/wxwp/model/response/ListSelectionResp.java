/*
 * Binds AbsResponse's type parameter to ListSelection, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.ListSelection;

public class ListSelectionResp extends AbsResponse<ListSelection> {
}
