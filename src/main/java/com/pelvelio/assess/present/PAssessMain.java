/*
 * Presenter bound to AssessMainActivity through XPresent; it adds no members of its own.
 */
package com.pelvelio.assess.present;

import com.pelvelio.assess.ui.AssessMainActivity;
import com.pelvelio.common.mvp.XPresent;

public class PAssessMain extends XPresent<AssessMainActivity> {
}
