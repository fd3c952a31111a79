/*
 * Implements the bus contract by forwarding to RxBus's default instance. Callers subscribe typed
 * callbacks under an owner object, and unregister releases them by that same owner. The single
 * instance is reached only through get().
 */
package com.pelvelio.common.event;

import com.blankj.rxbus.RxBus;

public class RxBusImpl implements IBus {
    private RxBusImpl(){

    }

    @Override
    public void register(Object object) {

    }

    @Override
    public void unregister(Object object) {
        RxBus.getDefault().unregister(object);
    }

    @Override
    public void post(AbsEvent event) {
        RxBus.getDefault().post(event);
    }

    @Override
    public void postSticky(AbsEvent event) {
        RxBus.getDefault().postSticky(event);
    }

    public <T extends AbsEvent> void subscribe(Object object, final RxBus.Callback<T> callback) {
        RxBus.getDefault().subscribe(object, callback);
    }

    public <T extends AbsEvent> void subscribeSticky(Object object, final RxBus.Callback<T> callback) {
        RxBus.getDefault().subscribeSticky(object, callback);
    }

    public static RxBusImpl get(){
        return Holder.instance;
    }

    /**
     * The instance is built only when get() first loads this holder class.
     */
    private static class Holder{
        private static final RxBusImpl instance = new RxBusImpl();
    }


}
