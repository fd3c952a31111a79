/*
 * Carries the listener, clicked view and join point as closure state so that, when
 * SingleClickAspectJ lets a click proceed, run() forwards them to Action1Listener.onClickImpl.
 */
package com.pelvelio.assess.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Action1Closure extends AroundClosure {
    public Action1Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        Action1Listener.onClickImpl((Action1Listener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
