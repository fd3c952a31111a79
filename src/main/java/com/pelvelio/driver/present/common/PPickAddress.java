/*
 * Presenter bound to PickAddressActivity with no members of its own.
 */
package com.pelvelio.driver.present.common;

import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.driver.ui.activity.PickAddressActivity;

public class PPickAddress extends XPresent<PickAddressActivity> {

}
