/*
 * Contract for a source that returns drawables by index and reports validity.
 */
package com.google.android.gms.plus;

import android.graphics.drawable.Drawable;

abstract interface e
{
  public abstract Drawable getDrawable(int index);
  
  public abstract boolean isValid();
}
