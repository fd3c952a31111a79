/*
 * Presenter for the driver push activity with no methods.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.driver.ui.activity.DriverPushActivity;

public class PDriverPush extends XPresent<DriverPushActivity> {
}
