// Stand-in for Google Maps' internal IStreetViewPanoramaDelegate: an empty marker interface.
package com.google.android.gms.maps.internal;

public interface IStreetViewPanoramaDelegate {
}
