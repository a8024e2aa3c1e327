/*
 * Callback contract for reporting a status value together with a type code.
 */
package com.brisaren.wxwp.mbzs.adapter;

public interface StatusCallback {
	void setStatus(int type, int status);
}
