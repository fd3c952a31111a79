/*
 * Hands a click listener, the clicked view and a join point to around advice; when the advice
 * proceeds, run ignores its own argument and passes the stored array, in that order, to the
 * listener's click body.
 */
package com.pelvelio.driver.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] parameterArray = state;
        OrderDispatchItemClickListener.handleClick((OrderDispatchItemClickListener) parameterArray[0],
                (View) parameterArray[1],
                (JoinPoint) parameterArray[2]);
        return null;
    }
}
