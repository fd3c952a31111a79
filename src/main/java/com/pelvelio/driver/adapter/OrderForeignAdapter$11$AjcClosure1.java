/*
 * Carries onClick's arguments into the AspectJ around advice and, when the advice proceeds, runs
 * the click body with them.
 */
package com.pelvelio.driver.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderForeignAdapter$11$AjcClosure1 extends AroundClosure {
    public OrderForeignAdapter$11$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order must match the array built in onClick.
        OrderForeignAdapter$11.onClick_aroundBody0((OrderForeignAdapter$11) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
