/*
 * Carries the fragment, clicked view and join point as state; when the single-click aspect
 * proceeds, run passes them to onViewClicked_aroundBody0 and returns null.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkOrderFragment$AjcClosure1 extends AroundClosure {
   public WorkOrderFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      WorkOrderFragment.onViewClicked_aroundBody0((WorkOrderFragment)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
