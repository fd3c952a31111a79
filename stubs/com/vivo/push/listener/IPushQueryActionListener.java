/** Stand-in for vivo push's IPushQueryActionListener: result of a regId query. */
package com.vivo.push.listener;

public interface IPushQueryActionListener {

    void onSuccess(String regId);

    void onFail(Integer errState);
}
