/** Stand-in for HeyTap push's DataMessageCallbackService: the service the app declares for data messages (none arrive here). */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
