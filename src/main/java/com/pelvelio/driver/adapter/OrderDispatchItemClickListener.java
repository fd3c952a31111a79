/*
 * Handles taps on an order row's status, distance and content views by sending them through a
 * single-click aspect before they reach the adapter. onClick builds a join point from the static
 * part prepared in the class initializer and wraps this listener, the view and the join point in
 * an ItemClickClosure. It then hands the closure to the aspect together with the @SingleClick
 * annotation, which is read once and cached. When the aspect proceeds, the closure calls
 * handleClick.
 */
package com.pelvelio.driver.adapter;

import android.view.View;

import com.pelvelio.common.model.order.OrderDetailPageVo;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OrderDispatchItemClickListener implements View.OnClickListener {

    /**
     * Filled on the first click and then shared by every instance, so the reflective lookup runs
     * only while it is still null.
     */
    private static Annotation singleClickAnnotation;
    /**
     * Set once by the static initializer, so it is ready before any onClick builds a join point.
     */
    private static JoinPoint.StaticPart joinPointPart = null;

    final OrderDispatchAdapter adapter;
    final OrderDetailPageVo item;
    final int position;
    final OrderDispatchAdapter.ViewHolder holder;

    OrderDispatchItemClickListener(OrderDispatchAdapter orderAdapter, OrderDetailPageVo item, int position, OrderDispatchAdapter.ViewHolder holder) {
        this.adapter = orderAdapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    // Routes the click through the SingleClick aspect, which filters out repeated taps.
    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, v);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            // This order must match the casts in ItemClickClosure.run: listener, view, join point.
            Object[] args = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ItemClickClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = OrderDispatchItemClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Actual click body, invoked by the aspect; clicks on closed orders are ignored.
    static final void handleClick(OrderDispatchItemClickListener listener, View view, JoinPoint joinPoint) {
        if (listener.item.getClosed() != null && listener.item.getClosed() == 1) {
            return;
        }
        // Passes the position, item and holder captured at bind time; -1 marks a row tap rather
        // than a button action.
        listener.adapter.getRecItemClick().onItemClick(listener.position, listener.item, -1, listener.holder);
    }

    /**
     * Describes the onClick execution that the aspect receives; the signature strings are passed
     * to the factory as they stand.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("OrderDispatchAdapter.java", OrderDispatchItemClickListener.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelvelio.driver.adapter.OrderDispatchAdapter$5", "android.view.View", "v", "", "void"), 188);
    }

    static {
        initJoinPoints();
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked ones included, is thrown as is
     * without wrapping. The RuntimeException return type only lets callers write throw
     * rethrow(...), and the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
