/*
 * Feeds a ViewPager from a fragment list that the caller owns. The page count is the list's size,
 * and page titles come from an array assigned separately.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melnodex.jigsawpuzzlegirlsrooms.gallery.BaseGalleryFragment;

import java.util.ArrayList;

public final class GalleryPagerAdapter extends FragmentPagerAdapter
{
  private ArrayList<BaseGalleryFragment> fragments;
  /**
   * Must be set before titles are asked for and hold at least getCount() entries, since
   * getPageTitle indexes it directly.
   */
  public String[] pageTitles;
  
  public GalleryPagerAdapter(FragmentManager fragmentManager, ArrayList<BaseGalleryFragment> fragmentList)
  {
    super(fragmentManager);
    // Keeps the caller's list itself, so anything later added to it changes getCount and getItem
    // here.
    this.fragments = fragmentList;
  }
  
  @Override
  public final Fragment getItem(int position)
  {
    return this.fragments.get(position);
  }
  
  @Override
  public final int getCount()
  {
    return this.fragments.size();
  }
  
  @Override
  public final CharSequence getPageTitle(int position)
  {
    return this.pageTitles[position];
  }
}
