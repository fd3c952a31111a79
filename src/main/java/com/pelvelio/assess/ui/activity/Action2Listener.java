/*
 * Click listener for the second action button that sends each click through SingleClickAspectJ
 * before calling the activity's onBtnAction2Clicked. The static block builds one static join point
 * when the class loads. Each onClick makes a fresh join point, wraps it with this and the view in
 * an Action2Closure, fetches and caches the method's SingleClick annotation, and passes both to
 * aroundJoinPoint. The aspect then decides whether the closure runs onClickImpl, so repeated
 * clicks can be dropped before they reach the activity.
 */
package com.pelvelio.assess.ui.activity;

import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class Action2Listener implements View.OnClickListener {
    final AssessDetailActivity activity;

    /**
     * Built once by the static block; every onClick derives its per-click join point from it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Filled by reflection on the first click and reused afterwards; concurrent first clicks only
     * repeat the same lookup.
     */
    private static Annotation clickAnnotation;


    Action2Listener(AssessDetailActivity activity) {
        this.activity = activity;
    }

    static final void onClickImpl(Action2Listener action2Listener, View view, JoinPoint joinPoint) {
        action2Listener.activity.onBtnAction2Clicked();
    }


    private static void initJoinPoints() {
        Factory factory = new Factory("AssessDetailActivity.java", Action2Listener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelvelio.assess.ui.activity.AssessDetailActivity$5", "android.view.View", "v", "", "void"), 169);
    }

    static {
        initJoinPoints();
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPointMakeJP = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspectJ singleClickAspectJAspectOf = SingleClickAspectJ.aspectOf();
            // Closure state order {this, view, joinPoint} must match the indices
            // Action2Closure.run reads.
            ProceedingJoinPoint proceedingJoinPointLinkClosureAndJoinPoint = new Action2Closure(new Object[]{this, view, joinPointMakeJP}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = Action2Listener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            singleClickAspectJAspectOf.aroundJoinPoint(proceedingJoinPointLinkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable th) {
            // Any Throwable from the aspect or the activity handler leaves onClick unchanged, not
            // wrapped.
            throw sneakyThrow(th);
        }
    }
    /**
     * The generic cast lets a checked Throwable escape a method that declares none; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
