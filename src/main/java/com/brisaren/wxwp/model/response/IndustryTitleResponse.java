/*
 * Binds AbsResponse's type parameter to IndustryTitle, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.plan.IndustryTitle;

public class IndustryTitleResponse extends AbsResponse<IndustryTitle> {
}
