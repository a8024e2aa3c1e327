/*
 * Binds AbsResponse's type parameter to LawBlog, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.newsblog.LawBlog;

public class LawResponse extends AbsResponse<LawBlog> {
}
