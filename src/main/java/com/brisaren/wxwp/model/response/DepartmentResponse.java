/*
 * Binds AbsResponse's type parameter to Department, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.department.Department;

public class DepartmentResponse extends AbsResponse<Department> {
}
