// Stand-in for Google Maps' StreetViewPanorama: only wraps the delegate it is built from.
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;

public class StreetViewPanorama {

    private final IStreetViewPanoramaDelegate delegate;

    public StreetViewPanorama(IStreetViewPanoramaDelegate delegate) {
        this.delegate = delegate;
    }
}
