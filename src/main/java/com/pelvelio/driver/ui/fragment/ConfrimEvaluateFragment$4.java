/*
 * Handles the full-screen signature button by opening a separate signing screen. Like the other
 * click listeners of the fragment, onClick wraps the call in a join point and a closure and lets
 * SingleClickAspectJ's around advice decide whether onClickBody runs. onClickBody casts the host
 * activity to ReceiveCarActivity and flags it as picking an image before starting SignActivity.
 * The fragment's setSignPath is what later switches the page to show a signature image.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;

import com.pelvelio.common.router.Router;
import com.pelvelio.driver.ui.activity.ReceiveCarActivity;
import com.pelvelio.driver.ui.activity.SignActivity;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConfrimEvaluateFragment$4 implements View.OnClickListener {
    final ConfrimEvaluateFragment fragment;
    /**
     * Static description of onClick's execution, set up once by ajc$preClinit and reused on each
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Lazily cached SingleClick annotation of onClick.
     */
    private static Annotation ajc$anno$0;

    static {
        // Runs when the class loads, so the join-point description exists before the first click.
        ajc$preClinit();
    }

    ConfrimEvaluateFragment$4(ConfrimEvaluateFragment fragment) {
        this.fragment = fragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ConfrimEvaluateFragment.java", ConfrimEvaluateFragment$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelvelio.driver.ui.fragment.ConfrimEvaluateFragment$4", "android.view.View", "v", "", "void"), 225);
    }

    // 跳转到全屏签名页
    static final void onClickBody(ConfrimEvaluateFragment$4 listener, View v, JoinPoint joinPoint) {
        ((ReceiveCarActivity) listener.fragment.getActivity()).setPickImage(true);
        // The preceding cast requires the fragment to be hosted in a ReceiveCarActivity, otherwise
        // it throws ClassCastException. SignActivity is started with request code 102 and the int
        // extra "flag" set to 4.
        Router.newIntent(listener.fragment.getActivity()).requestCode(102).putInt("flag", 4).to(SignActivity.class).launch();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, v);
            SingleClickAspectJ aspectOf = SingleClickAspectJ.aspectOf();
            // Packed in the order the closure unpacks: listener, view, join point.
            Object[] objArr = new Object[]{this, v, makeJP};
            Annotation anno = ajc$anno$0;
            if (anno == null) {
                // The annotation is looked up by reflection only while the cache is null, so later
                // clicks skip getDeclaredMethod.
                anno = ConfrimEvaluateFragment$4.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                ajc$anno$0 = anno;
            }
            aspectOf.aroundJoinPoint(new ConfrimEvaluateFragment$4$AjcClosure1(objArr).linkClosureAndJoinPoint(69648), (SingleClick) anno);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Throws its argument as an unchecked type parameter so checked exceptions need no throws
     * clause; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
