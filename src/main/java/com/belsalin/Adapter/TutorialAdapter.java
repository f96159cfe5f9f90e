/*
 * Supplies a ViewPager with one ImageView per drawable resource ID in the array, so the page count
 * is the array length and page i shows mResources[i], stretched with FIT_XY to fill the page.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages the tutorial images, one full-screen image per page.
 */
public class TutorialAdapter extends PagerAdapter {

    private final Context mContext;
    private final int[] mResources;

    public TutorialAdapter(Context context, int[] resources) {
        mContext = context;
        mResources = resources;
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object for each page is the ImageView that instantiateItem returns, so an
        // identity comparison matches a page view to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(mResources[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added, which lets the pager drop pages
        // it no longer keeps.
        container.removeView((View) object);
    }
}
