// Stand-in for the Aviary SDK's content service (discontinued): the stand-in editor has no content packs to sync,
// so the service stops as soon as it is started.
package com.aviary.android.feather.cds;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AviaryCdsService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
