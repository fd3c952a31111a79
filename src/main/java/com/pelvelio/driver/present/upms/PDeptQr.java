/*
 * Presenter bound to the department QR screen; it declares no methods of its own.
 */
package com.pelvelio.driver.present.upms;

import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.driver.ui.activity.dept.DeptQrActivity;

public class PDeptQr extends XPresent<DeptQrActivity> {
}
