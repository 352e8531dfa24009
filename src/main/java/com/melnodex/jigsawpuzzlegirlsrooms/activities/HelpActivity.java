/*
 * Displays the puzzle image at the selected index. The index comes from the intent extra, is
 * overridden by saved state, and is saved again so a recreated activity shows the same image.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.syvetro.util.ImageUtils;
import com.melnodex.jigsawpuzzlegirlsrooms.R;
import com.melnodex.jigsawpuzzlegirlsrooms.config.ImageHelper;

public class HelpActivity extends FragmentActivity
{
  public static final String EXTRA_SELECTED_IMAGE_INDEX = "SelectedImageIndex";
  /**
   * Falls back to image 0 when neither the intent nor saved state provides an index.
   */
  private int selectedImageIndex = 0;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help);
    if ((getIntent().getExtras() != null) && (getIntent().getExtras().containsKey(EXTRA_SELECTED_IMAGE_INDEX)))
      this.selectedImageIndex = getIntent().getExtras().getInt(EXTRA_SELECTED_IMAGE_INDEX);
    if ((savedInstanceState != null) && (savedInstanceState.containsKey(EXTRA_SELECTED_IMAGE_INDEX)))
      this.selectedImageIndex = savedInstanceState.getInt(EXTRA_SELECTED_IMAGE_INDEX);
    ((ImageView)findViewById(R.id.help_image)).setImageDrawable(ImageUtils.loadDrawable(this, ImageHelper.getImagePath(this.selectedImageIndex), true));
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // Read back in onCreate, where it takes priority over the intent extra.
    outState.putInt(EXTRA_SELECTED_IMAGE_INDEX, this.selectedImageIndex);
    super.onSaveInstanceState(outState);
  }
}
