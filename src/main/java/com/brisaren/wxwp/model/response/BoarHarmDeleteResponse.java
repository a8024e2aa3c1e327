/*
 * Binds BhBaseResponse's type parameter to String, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

public class BoarHarmDeleteResponse extends BhBaseResponse<String> {
}
