/*
 * Handles the submit button on the confirmation page by calling the fragment's submit, which
 * validates the form and starts the upload. onClick does not call that body itself. It builds a
 * join point and a closure and passes them, with the SingleClick annotation, to
 * SingleClickAspectJ's around advice, which decides whether the closure runs.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConfrimEvaluateFragment$5 implements View.OnClickListener {
    final ConfrimEvaluateFragment fragment;
    /**
     * Built once at class load in ajc$preClinit and used to create each click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Filled by reflection on the first click and reused on later clicks.
     */
    private static Annotation ajc$anno$0;

    static {
        ajc$preClinit();
    }

    ConfrimEvaluateFragment$5(ConfrimEvaluateFragment fragment) {
        this.fragment = fragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ConfrimEvaluateFragment.java", ConfrimEvaluateFragment$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelvelio.driver.ui.fragment.ConfrimEvaluateFragment$5", "android.view.View", "v", "", "void"), 238);
    }

    // 提交签名确认
    static final void onClickBody(ConfrimEvaluateFragment$5 listener, View v, JoinPoint joinPoint) {
        // submit may return early with a warning toast, so a tap is not guaranteed to send
        // anything.
        listener.fragment.submit();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, v);
            SingleClickAspectJ aspectOf = SingleClickAspectJ.aspectOf();
            // Order must match the indexes the closure casts: listener, view, join point.
            Object[] objArr = new Object[]{this, v, makeJP};
            Annotation anno = ajc$anno$0;
            if (anno == null) {
                anno = ConfrimEvaluateFragment$5.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                ajc$anno$0 = anno;
            }
            aspectOf.aroundJoinPoint(new ConfrimEvaluateFragment$5$AjcClosure1(objArr).linkClosureAndJoinPoint(69648), (SingleClick) anno);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Rethrows its argument as the inferred unchecked type; the declared return value exists only
     * so callers can write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
