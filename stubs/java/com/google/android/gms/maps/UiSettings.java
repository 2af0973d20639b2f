// Stand-in for the Google Maps SDK's UiSettings (the SDK is not served): the map's control switches, kept only.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean zoomControls, compass, scroll = true, zoom = true, tilt = true, rotate = true;

    UiSettings() {}

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }

    public void setCompassEnabled(boolean enabled) { compass = enabled; }

    public void setScrollGesturesEnabled(boolean enabled) { scroll = enabled; }

    public void setRotateGesturesEnabled(boolean enabled) { rotate = enabled; }

    public void setAllGesturesEnabled(boolean enabled) { scroll = zoom = tilt = rotate = enabled; }
}
