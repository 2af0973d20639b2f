// Stand-in for the Google Maps SDK's Marker (the SDK is not served): a pin kept by GoogleMap, drawn by nobody.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }

    public void showInfoWindow() { }   // no window is drawn
}
