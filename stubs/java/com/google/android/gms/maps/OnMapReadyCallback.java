// Stand-in for the Google Maps SDK's OnMapReadyCallback (the SDK is not served).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
