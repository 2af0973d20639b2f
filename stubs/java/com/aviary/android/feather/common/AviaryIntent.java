// Stand-in for the Aviary SDK's AviaryIntent (discontinued): the intent that starts the content service.
package com.aviary.android.feather.common;

import android.content.Context;
import android.content.Intent;

import com.aviary.android.feather.cds.AviaryCdsService;

public final class AviaryIntent {
    private AviaryIntent() {}

    public static Intent createCdsInitIntent(Context context, String apiKeySecret, String billingPublicKey) {
        return new Intent(context, AviaryCdsService.class).putExtra("extra-api-key-secret", apiKeySecret);
    }
}
