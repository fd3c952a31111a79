/*
 * Callback for reporting transfer progress as an amount against a total, or a failure.
 */
package com.pelvelio.common.net.progress;

public interface ProgressListener {

    void onProgress(long progress, long total);

    void onError(Throwable throwable);

}
