/*
 * Runs the submit click when the single-click aspect lets it proceed, by calling the listener's
 * click body with the listener, view and join point from its state.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfrimEvaluateFragment$5$AjcClosure1 extends AroundClosure {
    public ConfrimEvaluateFragment$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // Index order 0 listener, 1 view, 2 join point comes from the array built in onClick.
        ConfrimEvaluateFragment$5.onClickBody((ConfrimEvaluateFragment$5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
