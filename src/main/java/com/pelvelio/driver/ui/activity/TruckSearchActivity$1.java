/*
 * Title-bar image action that opens the activity's search view when tapped, with each tap sent
 * through the SingleClick aspect. performAction builds a join point and packs it with the action
 * and the view into an AjcClosure1. It passes that closure, with the method's SingleClick
 * annotation, to SingleClickAspectJ.aroundJoinPoint. The body, performAction_aroundBody0, runs
 * only if that advice proceeds. The static initializer fills ajc$tjp_0 before any tap can occur.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TruckSearchActivity$1 extends TitleBar.ImageAction {

  private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

  private static /* synthetic */ Annotation ajc$anno$0;

  final /* synthetic */ TruckSearchActivity this$0;

  TruckSearchActivity$1(TruckSearchActivity activity, int resId) {
    super(resId);
    this.this$0 = activity;
  }

  static final /* synthetic */ void performAction_aroundBody0(TruckSearchActivity$1 action, View view,
      JoinPoint joinPoint) {
    action.this$0.mSearchView.showSearch();
  }

  @SingleClick
  @Override
  public void performAction(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      SingleClickAspectJ aspectOf = SingleClickAspectJ.aspectOf();
      ProceedingJoinPoint linkClosureAndJoinPoint = new TruckSearchActivity$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
      Annotation annotation = ajc$anno$0;
      // The annotation is looked up once by reflection and cached in the static field, so later
      // taps reuse it.
      if (annotation == null) {
        annotation = TruckSearchActivity$1.class.getDeclaredMethod("performAction", View.class).getAnnotation(SingleClick.class);
        ajc$anno$0 = annotation;
      }
      aspectOf.aroundJoinPoint(linkClosureAndJoinPoint, (SingleClick) annotation);
    } catch (Throwable throwable) {
      // Any throwable from the advice, checked or not, is rethrown unchanged through the generic
      // cast, so performAction needs no throws clause.
      throw rethrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("TruckSearchActivity.java", TruckSearchActivity$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "performAction", "com.pelvelio.driver.ui.activity.TruckSearchActivity$1", "android.view.View", "view", "", "void"), 68);
  }
}
