// Stand-in for Google Maps' obfuscated class y: an empty owner type that z refers to.
package com.google.android.gms.maps;

class y {
}
