/*
 * Feeds a ViewPager with one page per HoiRouteAudioImages entry. instantiateItem inflates the
 * bound item layout, starts a Glide load of the entry's image name into its image view, adds the
 * page root to the container and returns that root as the page key. isViewFromObject and
 * destroyItem treat that key as the same root view, so the item layout's root must be a
 * ConstraintLayout or their casts throw. The page count follows the list passed in, which the
 * adapter holds by reference.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.belsalin.R;
import com.belsalin.databinding.AudioImagePagerItemBinding;
import com.belsalin.model.HoiRouteAudioImages;

import java.util.ArrayList;

public class AudioImagePagerAdapter extends PagerAdapter {

    private Context mContext;
    ArrayList<HoiRouteAudioImages> imageList;

    public AudioImagePagerAdapter(Context mContext, ArrayList<HoiRouteAudioImages> imageList) {
        this.mContext = mContext;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ConstraintLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false because the root is added to the container explicitly below, after
        // the image request is set up.
        final AudioImagePagerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.audio_image_pager_item, container, false);

        View view = binding.getRoot();

        HoiRouteAudioImages hoiRouteImages = imageList.get(position);

        // The image is loaded as a bitmap, center-cropped, and cached on disk but kept out of the
        // memory cache; the loading image shows both while waiting and on failure.
        Glide.with(mContext)
                .load(hoiRouteImages.getImage_name())
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.img_loading)
                .error(R.mipmap.img_loading)
                .into(new BitmapImageViewTarget(binding.ivIndoorMap) {
                    @Override
                    protected void setResource(final Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        binding.ivIndoorMap.setImageDrawable(circularBitmapDrawable);
                    }
                });

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ConstraintLayout) object);
    }
}
