/** Stand-in for XAOP's SingleClickAspectJ: around advice, called by already-woven code, that drops a repeated click within the @SingleClick interval. */
package com.xuexiang.xaop.aspectj;

import android.os.SystemClock;
import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;

import org.aspectj.lang.ProceedingJoinPoint;

public class SingleClickAspectJ {

    private static final SingleClickAspectJ INSTANCE = new SingleClickAspectJ();

    /**
     * The view (or, for a method without a View argument, the method and its object) clicked last.
     */
    private Object mLastKey;
    private long mLastClickTime;

    public static SingleClickAspectJ aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    /**
     * Proceeds unless the same view was accepted less than singleClick.value() ms ago.
     */
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        Object key = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                key = arg;
                break;
            }
        }
        if (key == null) {
            key = joinPoint.getSignature().toLongString() + "@" + System.identityHashCode(joinPoint.getTarget());
        }
        long now = SystemClock.elapsedRealtime();
        synchronized (this) {
            if (key.equals(mLastKey) && now - mLastClickTime < singleClick.value()) {
                XLogger.debug(joinPoint.getSignature().getName() + ": repeated click dropped");
                return null;
            }
            mLastKey = key;
            mLastClickTime = now;
        }
        return joinPoint.proceed();
    }
}
