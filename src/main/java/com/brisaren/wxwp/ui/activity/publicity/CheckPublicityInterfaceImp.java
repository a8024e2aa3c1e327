/*
 * Has no fields or methods; an instance carries no state or behaviour.
 */
package com.brisaren.wxwp.ui.activity.publicity;

public class CheckPublicityInterfaceImp {
}
