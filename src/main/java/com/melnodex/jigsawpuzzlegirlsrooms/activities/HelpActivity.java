package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.syvetro.util.ImageUtils;
import com.melnodex.jigsawpuzzlegirlsrooms.config.ImageHelper;

public class HelpActivity extends FragmentActivity
{
  public static final String EXTRA_SELECTED_IMAGE_INDEX = "SelectedImageIndex";
  /**
   * Index 0 is used when neither the intent nor saved state carries one.
   */
  private int selectedImageIndex = 0;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903043);
    if ((getIntent().getExtras() != null) && (getIntent().getExtras().containsKey("SelectedImageIndex")))
      this.selectedImageIndex = getIntent().getExtras().getInt("SelectedImageIndex");
    // Checked after the intent so a restored index overrides the launch extra.
    if ((savedInstanceState != null) && (savedInstanceState.containsKey("SelectedImageIndex")))
      this.selectedImageIndex = savedInstanceState.getInt("SelectedImageIndex");
    ((ImageView)findViewById(2131427361)).setImageDrawable(ImageUtils.loadDrawable(this, ImageHelper.getImagePath(this.selectedImageIndex), true));
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // Saved so the same image is loaded again after recreation.
    outState.putInt("SelectedImageIndex", this.selectedImageIndex);
    super.onSaveInstanceState(outState);
  }
}
