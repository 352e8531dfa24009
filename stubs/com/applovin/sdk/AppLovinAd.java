// Stand-in for AppLovin's AppLovinAd: a loaded ad with no content.
package com.applovin.sdk;

public class AppLovinAd {
}
