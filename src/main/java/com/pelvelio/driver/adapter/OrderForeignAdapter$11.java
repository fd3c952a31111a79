/*
 * Click listener for an order row that does not act directly but sends each click through the
 * SingleClickAspectJ around advice. onClick packs itself, the view and a join point into an
 * AjcClosure1, and the advice decides whether to proceed. Proceeding calls onClick_aroundBody0,
 * which passes the row's position, item and holder to the adapter's item-click callback. The
 * static join point and the cached annotation are shared by every instance.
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

class OrderForeignAdapter$11 implements View.OnClickListener {
    private static Annotation ajc$anno$0;
    /**
     * Set in the static initializer before any instance exists, so onClick always sees it filled.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final OrderForeignAdapter this$0;
    final int position;
    final OrderDetailPageVo item;
    final OrderForeignAdapter.ViewHolder holder;

    OrderForeignAdapter$11(OrderForeignAdapter adapter, int position, OrderDetailPageVo item, OrderForeignAdapter.ViewHolder holder) {
        this.this$0 = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    /**
     * The click body passes -1 as the action, unlike the button listeners in the adapter, which
     * pass an OrderActionEnum action.
     */
    static final void onClick_aroundBody0(OrderForeignAdapter$11 this_click, View v, JoinPoint jp) {
        this_click.this$0.getRecItemClick().onItemClick(this_click.position, this_click.item, -1, this_click.holder);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new OrderForeignAdapter$11$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            // the annotation is read once by reflection and cached
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = OrderForeignAdapter$11.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable from the advice leave onClick, which
        // declares none.
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OrderForeignAdapter.java", OrderForeignAdapter$11.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelvelio.driver.adapter.OrderForeignAdapter$11", "android.view.View", "v", "", "void"), 306);
    }
}
