/*
 * Pages through a point's media items. Image items load into a rounded view through Picasso, while
 * every other media type shows only a video icon. Tapping that icon stops audio through
 * pausePlayer, then opens FullscreenVideoPlayer with the item's URL and the point name. Each
 * page's root must be a LinearLayout, because isViewFromObject and destroyItem cast page objects
 * to it.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belsalin.R;
import com.belsalin.customclasses.pausePlayer;
import com.belsalin.model.POIMedia;
import com.belsalin.ui.FullscreenVideoPlayer;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class POIViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    String pointName;
    ArrayList<POIMedia> arrPOIMedias;
    pausePlayer pauseAudio;

    public POIViewPagerAdapter(Context context, ArrayList<POIMedia> arrayList, String pointName, pausePlayer pauseAudio) {
        mContext = context;
        arrPOIMedias = arrayList;
        this.pointName = pointName;
        this.pauseAudio = pauseAudio;
    }

    @Override
    public int getCount() {
        return arrPOIMedias.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (LinearLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.activity_gallery_poi_item, container, false);
        SelectableRoundedImageView imageView = itemView.findViewById(R.id.id_index_gallery_item_image);
        ImageView iconIsVideo = itemView.findViewById(R.id.iconIsVideo);

        // Any media type other than "image", compared case-insensitively, counts as video; a null
        // media type throws NullPointerException.
        if (arrPOIMedias.get(position).getMedia_type().equalsIgnoreCase("image")) {
            iconIsVideo.setVisibility(View.GONE);
        } else {
            iconIsVideo.setVisibility(View.VISIBLE);
        }

        // Non-image items get no image load, so the image view keeps what the layout gives it.
        if (arrPOIMedias.get(position).getMedia_type().equalsIgnoreCase("image")) {
            Picasso.with(mContext).load(arrPOIMedias.get(position).getMedia_url())
                    .placeholder(R.mipmap.img_loading)
                    .error(R.mipmap.img_loading).into(imageView);
        }

        // The listener is attached on every page, but GONE views take no clicks, so only non-image
        // pages can fire it.
        iconIsVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Audio is stopped first so it does not play over the video.
                pauseAudio.stopPlayer();
                Intent VideoIntent = new Intent(mContext, FullscreenVideoPlayer.class);
                VideoIntent.putExtra("video_url", arrPOIMedias.get(position).getMedia_url());
                VideoIntent.putExtra("point_name", pointName);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // so mContext is expected to be an Activity.
                mContext.startActivity(VideoIntent);
            }
        });
        Log.d("TAG", "instantiateItem: " + arrPOIMedias.get(position).getMedia_url());
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Uses the same LinearLayout cast as isViewFromObject, so the page root type must match.
        container.removeView((LinearLayout) object);
    }
}
