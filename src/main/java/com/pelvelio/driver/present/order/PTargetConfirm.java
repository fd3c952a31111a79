/*
 * Presenter tied to TargetConfirmActivity that adds nothing to the inherited XPresent behaviour.
 */
package com.pelvelio.driver.present.order;

import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.driver.ui.activity.TargetConfirmActivity;

public class PTargetConfirm extends XPresent<TargetConfirmActivity> {
}
