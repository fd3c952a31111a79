/*
 * Binds StaffEditActivity to XPresent without adding any requests of its own.
 */
package com.pelvelio.driver.present.upms;

import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.driver.ui.activity.dept.StaffEditActivity;

public class PStaffEdit extends XPresent<StaffEditActivity> {
}
