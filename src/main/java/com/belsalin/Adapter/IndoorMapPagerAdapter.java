/*
 * Pages through indoor map images, loading each into the page with Glide and overlaying one
 * numbered marker TextView for every coordinate on that image. Each marker is centred on an
 * invisible anchor that ConstraintSet biases place at a percentage of the map's width and height.
 * The marker is stored back on its Coordinates object, so changeBackgroundByStatus can restyle it
 * later from the coordinate's audio status. Tapping a marker finds the tour point with the same
 * point id and reports it, with its index, to the listener. imageList and tourPoints are the
 * caller's own lists, and the Coordinates inside imageList are changed in place.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsalin.R;
import com.belsalin.customclasses.getSelectedTourPointIndex;
import com.belsalin.databinding.IndoorMapPagerItemBinding;
import com.belsalin.model.Coordinates;
import com.belsalin.model.Map_image;
import com.belsalin.model.TourPoint;
import com.belsalin.ui.TourResumeOptionsNumber;
import com.belsalin.utils.ZoomLayout;

import java.util.ArrayList;

public class IndoorMapPagerAdapter extends PagerAdapter {
    private Context mContext;
    ArrayList<Map_image> imageList;

    /**
     * Tour points searched by point id when a marker is tapped; the index handed to the listener
     * is the position in this list.
     */
    ArrayList<TourPoint> tourPoints;
    /**
     * Receives the tapped tour point and its index in tourPoints.
     */
    getSelectedTourPointIndex resumeTourListner;

    public IndoorMapPagerAdapter(Context context, ArrayList<Map_image> arrayList, ArrayList<TourPoint> tourPoints, getSelectedTourPointIndex resumeTourListner) {
        mContext = context;
        imageList = arrayList;
        this.tourPoints = tourPoints;
        this.resumeTourListner = resumeTourListner;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page objects are the binding roots returned by instantiateItem, so the page layout's
        // root must be a ZoomLayout or this cast throws ClassCastException.
        return view == (ZoomLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        IndoorMapPagerItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext),
                        R.layout.indoor_map_pager_item,
                        container,
                        false);


        View itemView = binding.getRoot();

        Map_image map_image = imageList.get(position);

        // img_loading shows while the image loads and img_avatar replaces it if the load fails.
        Glide.with(mContext).load(map_image.getMap_image())
                .placeholder(R.mipmap.img_loading)
                .error(R.mipmap.img_avatar)
                .into(binding.ivIndoorMap);

        // Coordinate strings must parse as floats; Float.parseFloat throws NumberFormatException
        // on text such as "" and NullPointerException on null. The values are percentages, because
        // addIndoorPoints divides them by 100.
        for (int i = 0; i < map_image.getCoordinates().size(); i++) {
            final Coordinates coordinates = map_image.getCoordinates().get(i);
            //Add Indoor points to image view
            addIndoorPoints(Float.parseFloat(coordinates.getX_coordinate()),
                    Float.parseFloat(coordinates.getY_coordinate()),
                    binding.clImage,
                    coordinates);

            // Runs after addIndoorPoints has stored the new marker, so the marker just built takes
            // the coordinate's current state; a point already "done" shows the selected marker
            // when its page is rebuilt. The lookup is by id and picks the first match in each
            // image, so duplicate ids in other images are restyled too.
            changeBackgroundByStatus(coordinates);

        }

        // PagerAdapter requires the page to be added to the container before it is returned.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ZoomLayout) object);
    }

    public ArrayList<Map_image> getImageList() {
        return imageList;
    }


    /**
     * For each image, finds the first coordinate whose id equals coor's id, copies coor's audio
     * status onto it and restyles its marker. "ideal" restores the numbered normal marker,
     * "playing" shows the media icon with no text, and "done" shows the numbered selected marker.
     * Any other status only updates the stored value. A null audio status throws
     * NullPointerException at the first equals call.
     */
    public void changeBackgroundByStatus(final Coordinates coor) {
        for (int l = 0; l < imageList.size(); l++) {
            Map_image image = imageList.get(l);
            ArrayList<Coordinates> coordinates = image.getCoordinates();
            Log.e("tag", "-----> cordinateslistsize " + coordinates.size() + "  imageListsize" + imageList.size());
            for (int j = 0; j < coordinates.size(); j++) {
                Coordinates tempCoordinates = coordinates.get(j);


                Log.e("tag", "-----> coordimateId " + tempCoordinates.getId());

                if (tempCoordinates.getId().equals(coor.getId())) {
                    TextView textviewPoint = tempCoordinates.getTextviewPoint();
                    String audioStatus = coor.getAudioStatus();
                    tempCoordinates.setAudioStatus(audioStatus);
                    // A coordinate whose page has not been instantiated has no marker yet; a new
                    // TextView is styled in its place, so the calls below do not hit null.
                    if (textviewPoint == null) {
                        textviewPoint = new TextView(mContext);
                    }

                    if (audioStatus.equals("ideal")) {
                        textviewPoint.setBackgroundResource(R.drawable.map_marker_normal);
                        textviewPoint.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        textviewPoint.setText(coor.getPoint().getPriority());
                    } else if (audioStatus.equals("playing")) {
                        textviewPoint.setBackgroundResource(R.mipmap.ic_media_marker);
                        textviewPoint.setTextColor(mContext.getResources().getColor(R.color.white));
                        textviewPoint.setText("");

                    } else if (audioStatus.equals("done")) {
                        textviewPoint.setBackgroundResource(R.drawable.map_marker_select);
                        textviewPoint.setTextColor(mContext.getResources().getColor(R.color.white));
                        textviewPoint.setText(coor.getPoint().getPriority());

                    }
                    // Ends the search within this image only; the outer loop still checks every
                    // remaining image.
                    break;
                }


            }
        }
    }


    /**
     * Adds one marker at xPer and yPer percent of ivIndoorMap's bounds. For example, xPer 25 and
     * yPer 50 give a horizontal bias of 0.25 and a vertical bias of 0.5, so the anchor sits a
     * quarter of the way across and halfway down the map. The marker is then centred on that
     * anchor.
     */
    public void addIndoorPoints(float xPer, float yPer, ConstraintLayout constraintLayout, final Coordinates coordinates) {

        TextView txtPoint = new TextView(mContext);
        txtPoint.setText(coordinates.getPoint().getPriority());
        txtPoint.setTextSize(8);
        txtPoint.setGravity(Gravity.CENTER);
        txtPoint.setBackgroundResource(R.drawable.map_marker_normal);
        txtPoint.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        // ConstraintSet addresses views by id, so each new view needs an id before any constraints
        // refer to it.
        txtPoint.setId(TourResumeOptionsNumber.generateViewId());
        constraintLayout.addView(txtPoint);

        // Cloned before the anchor is added, and applied only after the anchor's own set has been
        // applied.
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);


        // Invisible anchor positioned by percentage over the map image
        ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundResource(R.drawable.demo);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setId(TourResumeOptionsNumber.generateViewId());

        constraintLayout.addView(imageView);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // Pinning all four sides to ivIndoorMap makes the biases move the anchor inside the map's
        // bounds, where 0 is the start or top edge and 1 is the end or bottom edge.
        constraintSet.connect(imageView.getId(), ConstraintSet.END, R.id.ivIndoorMap, ConstraintSet.END, 0);
        constraintSet.connect(imageView.getId(), ConstraintSet.TOP, R.id.ivIndoorMap, ConstraintSet.TOP, 0);
        constraintSet.connect(imageView.getId(), ConstraintSet.START, R.id.ivIndoorMap, ConstraintSet.START, 0);
        constraintSet.connect(imageView.getId(), ConstraintSet.BOTTOM, R.id.ivIndoorMap, ConstraintSet.BOTTOM, 0);
        constraintSet.setHorizontalBias(imageView.getId(), xPer / 100f);
        constraintSet.setVerticalBias(imageView.getId(), yPer / 100f);
        constraintSet.applyTo(constraintLayout);

        // Connecting all four sides to the anchor centres the marker on it.
        set.connect(txtPoint.getId(), ConstraintSet.END, imageView.getId(), ConstraintSet.END, 0);
        set.connect(txtPoint.getId(), ConstraintSet.TOP, imageView.getId(), ConstraintSet.TOP, 0);
        set.connect(txtPoint.getId(), ConstraintSet.START, imageView.getId(), ConstraintSet.START, 0);
        set.connect(txtPoint.getId(), ConstraintSet.BOTTOM, imageView.getId(), ConstraintSet.BOTTOM, 0);
        set.applyTo(constraintLayout);


        // Stored so changeBackgroundByStatus can reach this marker later.
        coordinates.setTextviewPoint(txtPoint);
        txtPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Linear search for the first tour point with the same point id; if none matches,
                // the tap does nothing, and a null point id throws NullPointerException.
                String pointId = coordinates.getPoint_id();
                for (int x = 0; x < tourPoints.size(); x++) {
                    if (pointId.equals(tourPoints.get(x).getPoint_id())) {
                        resumeTourListner.getSelectedTourResumePoint(tourPoints.get(x), x);
                        return;
                    }
                }
            }
        });
    }

}
