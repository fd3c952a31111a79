/*
 * Binds a presenter to AssessEvaluateFragment; its only method has an empty body.
 */
package com.pelvelio.assess.present.assess;

import com.pelvelio.assess.ui.fragment.AssessEvaluateFragment;
import com.pelvelio.common.mvp.XPresent;

public class PAssessEvaluate extends XPresent<AssessEvaluateFragment> {
    public void getEvalueURL() {
    }

}
