/*
 * Binds AbsResponse's type parameter to NewsBlog, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.newsblog.NewsBlog;

public class NewsBlogResponse extends AbsResponse<NewsBlog> {
}
