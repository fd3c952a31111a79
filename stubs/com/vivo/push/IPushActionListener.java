/** Stand-in for vivo push's IPushActionListener: result of turning push on or off. */
package com.vivo.push;

public interface IPushActionListener {

    /**
     * 0 means done.
     */
    void onStateChanged(int state);
}
