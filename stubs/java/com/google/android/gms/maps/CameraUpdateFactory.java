// Stand-in for the Google Maps SDK's CameraUpdateFactory (the SDK is not served).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Works without any initialization check, whereas the Maps SDK throws if its maps aren't
 * initialized yet.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLng(LatLng latLng) { return new CameraUpdate(c -> new CameraPosition(latLng, c.zoom)); }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return new CameraUpdate(c -> new CameraPosition(latLng, zoom)); }

    public static CameraUpdate newCameraPosition(CameraPosition position) { return new CameraUpdate(c -> position); }

    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(c -> new CameraPosition(c.target, zoom)); }

    public static CameraUpdate zoomBy(float amount) { return new CameraUpdate(c -> new CameraPosition(c.target, c.zoom + amount)); }

    public static CameraUpdate zoomIn() { return zoomBy(1); }
}
