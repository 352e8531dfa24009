/*
 * Adapts a Street View readiness callback: when zza receives a panorama delegate over the remote
 * interface, it wraps the delegate in a StreetViewPanorama and hands that to the stored callback.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;
import com.google.android.gms.maps.internal.zzu;

final class z extends zzu.zza
{
  final OnStreetViewPanoramaReadyCallback callback;
  final y owner;
  
  z(y owner, OnStreetViewPanoramaReadyCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }
  
  @Override
  public final void zza(IStreetViewPanoramaDelegate delegate)
    throws RemoteException
  {
    this.callback.onStreetViewPanoramaReady(new StreetViewPanorama(delegate));
  }
}
