/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.brisaren.wxwp.ui.activity.publicity;

public interface CheckPublicityInterface {
}
