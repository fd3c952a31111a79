/** Stand-in for HeyTap push's CompatibleDataMessageCallbackService: the pre-Android-10 data message service (none arrive here). */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CompatibleDataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
