/*
 * Lists cities in a RecyclerView. Each row shows the city name, a walk count with a singular or
 * plural label, and the city photo. Tapping a row opens SelectedTourViewPager with that city's id
 * and name. When makeImageBig is set, each photo fills the row width and is half of
 * AllTourFragment.rvHeight tall.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsalin.R;
import com.belsalin.fragments.AllTourFragment;
import com.belsalin.model.City;
import com.belsalin.ui.SelectedTourViewPager;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * creates view holders layout to display items in recyclerview
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolders> {

    private List<City> itemList;
    private Context context;
    /**
     * Set once in the constructor, so every row takes the same sizing branch in onBindViewHolder.
     */
    private boolean makeImageBig;

    public RecyclerViewAdapter(Context context, List<City> itemList,boolean makeImageBig) {
        this.itemList = itemList;
        this.context = context;
        this.makeImageBig=makeImageBig;

    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_poi_list_item, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        holder.cityName.setText(itemList.get(position).getCity_name());

        // Throws for a null or non-numeric total_walks. For example "2" gives "2 " plus lbl_walks,
        // and "1" or "0" gives lbl_walk.
        int walks=Integer.parseInt(itemList.get(position).getTotal_walks().toString());
        if(walks>1)
            holder.tourDistance.setText(walks +" "+context.getString(R.string.lbl_walks));
        else
            holder.tourDistance.setText(walks +" "+context.getString(R.string.lbl_walk));

        Picasso.with(context).load(itemList.get(position).getCity_photo())
                .placeholder(R.mipmap.img_loading)
                .error(R.mipmap.img_loading)
                .into(holder.cityPhoto);
        // Read before either branch runs so the non-big case can put the photo's current params
        // back.
        ViewGroup.LayoutParams layoutParams=holder.cityPhoto.getLayoutParams();
        if(makeImageBig){
            // Builds RelativeLayout params, which fit only if the photo's parent is a
            // RelativeLayout. For example, an rvHeight of 800 makes the photo 400 px tall.
            holder.cityPhoto.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AllTourFragment.rvHeight/2));
        }else {
            holder.cityPhoto.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView cityName, tourDistance;
        public ImageView cityPhoto;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            // The whole row is clickable.
            itemView.setOnClickListener(this);

            cityName = itemView.findViewById(R.id.txtlblOPOITourname);
            tourDistance = itemView.findViewById(R.id.txtlblPOITourDistance);
            cityPhoto = itemView.findViewById(R.id.imgPOITour);
        }

        @Override
        public void onClick(View view) {

            Intent intent = new Intent(context, SelectedTourViewPager.class);
            // getPosition gives the clicked row's index in itemList, so id and name come from the
            // same entry.
            intent.putExtra("city_id", itemList.get(getPosition()).getCity_id());

            intent.putExtra("city_name", itemList.get(getPosition()).getCity_name());
            context.startActivity(intent);
        }
    }

}
