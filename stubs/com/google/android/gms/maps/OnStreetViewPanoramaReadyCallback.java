// Stand-in for Google Maps' OnStreetViewPanoramaReadyCallback: receives the ready panorama.
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {

    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
