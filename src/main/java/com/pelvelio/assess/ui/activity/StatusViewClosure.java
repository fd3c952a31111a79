/*
 * Holds the activity and join point so that, once SingleClickAspectJ proceeds, run() calls
 * AssessDetailActivity.onStatusViewClickedImpl to dismiss the status view.
 */
package com.pelvelio.assess.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StatusViewClosure extends AroundClosure {
    public StatusViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AssessDetailActivity.onStatusViewClickedImpl((AssessDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
