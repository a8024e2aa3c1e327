/*
 * Binds AbsResponse's type parameter to WorkBlog, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.newsblog.WorkBlog;

public class WorkBlogResponse extends AbsResponse<WorkBlog> {
}
