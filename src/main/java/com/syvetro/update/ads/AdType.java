/*
 * Ad kinds this package distinguishes, NoAd included.
 */
package com.syvetro.update.ads;

public enum AdType {
	Admob, AdmobSquare, Airpush, AirpushSquare, Applovin, OtherApps, NoAd
}
