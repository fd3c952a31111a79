/*
 * Holds the action, the view and the join point as its state, so the single-click advice can run
 * TruckSearchActivity$1.performAction_aroundBody0 when it proceeds.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TruckSearchActivity$1$AjcClosure1 extends AroundClosure {
  public TruckSearchActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    TruckSearchActivity$1.performAction_aroundBody0((TruckSearchActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
