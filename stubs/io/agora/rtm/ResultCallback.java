/** Stand-in for Agora RTM's ResultCallback: success or failure of an asynchronous call. */
package io.agora.rtm;

public interface ResultCallback<T> {

    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
