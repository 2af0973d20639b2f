// Stand-in for the Aviary SDK's SDKUtils (discontinued): getApiKey reads the manifest meta-data
// com.aviary.android.feather.v1.API_KEY, null when absent.
package com.aviary.android.feather.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class SDKUtils {
    private SDKUtils() {}

    public static String getApiKey(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object key = meta == null ? null : meta.get("com.aviary.android.feather.v1.API_KEY");
            return key == null ? null : key.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
