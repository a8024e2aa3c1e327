/*
 * Binds AbsResponse's type parameter to StandardBlog, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.newsblog.StandardBlog;

public class StandardBlogResponse extends AbsResponse<StandardBlog> {
}
