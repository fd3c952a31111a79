/** Stand-in for XUpdate's IUpdateHttpService: the app-supplied HTTP client that fetches the update information. */
package com.xuexiang.xupdate.proxy;

import java.util.Map;

public interface IUpdateHttpService {

    /** GETs url with params and answers the response body, or the failure, through callBack. */
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }
}
