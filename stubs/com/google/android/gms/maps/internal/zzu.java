// Stand-in for Google Maps' internal zzu: the panorama-ready callback interface and its abstract base zza.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

public interface zzu {

    void zza(IStreetViewPanoramaDelegate delegate) throws RemoteException;

    abstract class zza implements zzu {
        public zza() {
        }
    }
}
