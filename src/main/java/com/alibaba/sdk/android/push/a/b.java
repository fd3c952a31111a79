/*
 * Forwards Beacon config updates: each onUpdate passes the stored owner and the new config list to
 * a.a.
 */
package com.alibaba.sdk.android.push.a;

import com.alibaba.sdk.android.beacon.Beacon;

import java.util.List;

final class b implements Beacon.OnUpdateListener {
    final a owner;

    b(a owner) {
        this.owner = owner;
    }

    @Override
    public final void onUpdate(List<Beacon.Config> list) {
        a.a(this.owner, list);
    }
}
