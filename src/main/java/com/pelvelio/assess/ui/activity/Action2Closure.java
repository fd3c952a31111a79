/*
 * Carries the listener, clicked view and join point as closure state so that, when
 * SingleClickAspectJ lets a click proceed, run() forwards them to Action2Listener.onClickImpl.
 */
package com.pelvelio.assess.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Action2Closure extends AroundClosure {
    public Action2Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        Action2Listener.onClickImpl((Action2Listener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
