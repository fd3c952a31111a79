/*
 * Sends clicks on an order row's label, distance line and content area through the SingleClick
 * advice before acting on them. onClick packs the listener, the view and a join point built from
 * the static part into an ItemClickListener$AjcClosure1. It passes that closure, with onClick's
 * SingleClick annotation, to SingleClickAspectJ. If the advice proceeds, the closure calls
 * onClickBody.
 */
package com.pelvelio.driver.adapter;

import android.view.View;

import com.pelvelio.common.model.order.OrderDetailDriverVO;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {
    /**
     * Looked up by reflection on the first click, then reused.
     */
    private static Annotation singleClickAnnotation;
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final OrderAdapter adapter;
    final OrderDetailDriverVO item;
    final int position;
    final OrderAdapter.ViewHolder holder;

    static {
        initStaticPart();
    }

    /**
     * Built once in the static block, so every click reuses the same join-point description.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("OrderAdapter.java", ItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelvelio.driver.adapter.ItemClickListener", "android.view.View",
                        "v", "", "void"), 512);
    }

    ItemClickListener(OrderAdapter adapter, OrderDetailDriverVO item, int position, OrderAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    static final void onClickBody(ItemClickListener listener, View view, JoinPoint joinPoint) {
        // 已关闭的订单不响应点击
        if (listener.item.getClosed() != null && listener.item.getClosed() == 1) {
            return;
        }
        // Action -1 marks a plain row click, unlike the OrderActionEnum codes that the buttons
        // send.
        listener.adapter.getRecItemClick().onItemClick(listener.position, listener.item, -1, listener.holder);
    }

    // 点击经由 SingleClick 切面防止重复点击
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The state order (listener, view, join point) must match the casts in
            // ItemClickListener$AjcClosure1.run.
            ProceedingJoinPoint proceedingJoinPoint = new ItemClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = ItemClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws its argument unchanged, whether checked or not; the RuntimeException return type only
     * lets onClick write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
