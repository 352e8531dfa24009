package com.google.android.gms.plus;

import android.content.Context;
import android.graphics.drawable.Drawable;

final class b implements e
{
  private Context mContext;
  
  private b(Context context)
  {
    this.mContext = context;
  }
  
  // Package-visible entry point to the private constructor; the byte argument is ignored.
  b(Context context, byte ignored)
  {
    this(context);
  }
  
  @Override
  public final Drawable getDrawable(int index)
  {
    // The index is ignored; every call returns the platform's default button drawable from this
    // context's resources.
    return this.mContext.getResources().getDrawable(android.R.drawable.btn_default);
  }
  
  @Override
  public final boolean isValid()
  {
    // Always valid, so callers never need to fall back.
    return true;
  }
}
