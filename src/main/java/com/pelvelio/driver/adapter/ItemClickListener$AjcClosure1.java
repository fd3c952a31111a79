/*
 * Carries the click body for the around advice: run ignores its argument and calls
 * ItemClickListener.onClickBody with the listener, view and join point held in state, then returns
 * null.
 */
package com.pelvelio.driver.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickListener$AjcClosure1 extends AroundClosure
{
    public ItemClickListener$AjcClosure1(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        ItemClickListener.onClickBody((ItemClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
