/*
 * Presenter bound to SignActivity with no members of its own.
 */
package com.pelvelio.driver.present.common;

import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.driver.ui.activity.SignActivity;

public class PSign extends XPresent<SignActivity> {

}
