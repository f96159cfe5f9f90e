/*
 * Lists the tours in a package using the POI list row layout, showing each tour's name and image
 * and hiding the distance and walking icon. Tapping a row opens TourDetails with the tour id and
 * the package, but only when the package's is_paid is "1"; otherwise the tap does nothing.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsalin.R;
import com.belsalin.model.Packages;
import com.belsalin.model.TourDetailsData;
import com.belsalin.ui.PackageTourActivity;
import com.belsalin.ui.TourDetails;

import java.util.List;

public class PackageTourViewAdapter extends RecyclerView.Adapter<PackageTourViewAdapter.RecyclerViewHolders> {

    private List<TourDetailsData> itemList;
    private Context context;
    private Packages packages;

    public PackageTourViewAdapter(Context context, List<TourDetailsData> itemList, Packages packages) {
        this.itemList = itemList;
        this.context = context;
        this.packages = packages;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row's root layout params from XML are not resolved
        // against the RecyclerView.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_poi_list_item, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        holder.tourName.setText(itemList.get(position).getTour_name());
        // Hidden on every bind, because this shared layout carries a distance field and walking
        // icon that tour rows do not use.
        holder.tourDistance.setVisibility(View.GONE);
        holder.img_PeopleWalks.setVisibility(View.GONE);
        Log.d(PackageTourActivity.TAG, "onBindViewHolder: " + itemList.get(position).getThumb_url());
        // Shows img_loading only if the load fails; no placeholder is set for the time while it
        // loads.
        Glide.with(context).load(itemList.get(position).getMedia_url()).error(R.mipmap.img_loading).into(holder.tourPhoto);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tourName, tourDistance;
        public ImageView tourPhoto, img_PeopleWalks, tourPhotoExtra;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            // The whole row is the click target, handled by onClick below.
            itemView.setOnClickListener(this);
            tourName = itemView.findViewById(R.id.txtlblOPOITourname);
            tourDistance = itemView.findViewById(R.id.txtlblPOITourDistance);
            tourPhoto = itemView.findViewById(R.id.imgPOITour);
            img_PeopleWalks = itemView.findViewById(R.id.img_PeopleWalks);
            tourPhotoExtra = itemView.findViewById(R.id.imgPOITourExtra);
        }

        @Override
        public void onClick(View view) {
            // The null check comes first, so a package without is_paid counts as unpaid. For
            // example, "0" or null gives no navigation, while "1" opens the details.
            if (null != packages.getIs_paid() && packages.getIs_paid().equalsIgnoreCase("1")) {
                Intent intent = new Intent(context, TourDetails.class);
                // The position is read from the holder when the row is tapped, so it follows
                // whichever item the recycled view shows.
                intent.putExtra("tour_id", itemList.get(getPosition()).getTour_id());
                // Passing packages through putExtra requires Packages to be Serializable or
                // Parcelable.
                intent.putExtra("package", packages);
                context.startActivity(intent);
            }
        }
    }

}
