/*
 * Holds the activity, clicked view and join point so that, when SingleClickAspectJ proceeds, run()
 * passes them in that order to AssessDetailActivity.onFabCmsClickedImpl.
 */
package com.pelvelio.assess.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FabCmsClosure extends AroundClosure {
    public FabCmsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AssessDetailActivity.onFabCmsClickedImpl((AssessDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
