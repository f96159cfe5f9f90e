/*
 * Shows tour points as RecyclerView rows and lets the user narrow them by point number. The
 * constructor and updateData set both the full list and the shown list. The Filter builds a new
 * shown list from the full list and publishes it, and binding, counting and clicks all read the
 * shown list. Each row shows badges or a point number depending on the tour type stored in
 * DataManager. A tap passes the tapped point and its position to the listener given at
 * construction.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsalin.R;
import com.belsalin.customclasses.getSelectedTourPointIndex;
import com.belsalin.databinding.ResumetouroptionsItemNewBinding;
import com.belsalin.model.TourPoint;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TourResumeOptionsAdapter extends RecyclerView.Adapter<TourResumeOptionsAdapter.RecyclerViewHolders> implements Filterable{

    /**
     * tourPointList is the whole list that every filter starts from; the rows read
     * filteredList, which filtering and updateData replace.
     */
    private List<TourPoint> tourPointList, filteredList;
    /**
     * Receives the tapped point and its adapter position from RecyclerViewHolders.onClick.
     */
    getSelectedTourPointIndex resumeTourListner;
    private Context context;
    /**
     * Created on the first getFilter call and reused by every later call.
     */
    private ValueFilter valueFilter;

    public TourResumeOptionsAdapter(Context context, List<TourPoint> tourPointList, getSelectedTourPointIndex resumeTourListener){

        this.tourPointList = tourPointList;
        this.context = context;
        this.resumeTourListner = resumeTourListener;
        // Starts as the same list object as tourPointList, so before any filter every row comes
        // from the constructor list.
        filteredList=tourPointList;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        // No parent is passed to the inflater; setPixel gives the binding the value
        // Utils.convertDptoPixel returns for 10.
        ResumetouroptionsItemNewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.resumetouroptions_item_new, null, false);
        RecyclerViewHolders holders = new RecyclerViewHolders(binding.getRoot());
        binding.setPixel(Utils.convertDptoPixel(context, 10));
        return holders;

    }

    public void updateData(List<TourPoint> viewModels) {
        // Both lists are replaced, so a later filter runs against this new data, not the
        // constructor list.
        tourPointList=viewModels;
        filteredList=viewModels;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {

        TourPoint singleItem = filteredList.get(position);

        // Every badge is hidden first because holders are reused: a badge shown for an earlier row
        // would otherwise stay on this row when its flag is false.
        holder.btnStartPoint.setVisibility(View.GONE);
        holder.btnRecommendedPoint.setVisibility(View.GONE);
        holder.btnResumePoint.setVisibility(View.GONE);
        holder.btnAlreadyCovered.setVisibility(View.GONE);
        Log.d("TAG", "onBindViewHolder: "+singleItem.isCoveredPoint());
        // Regular tours show each badge whose flag is set, so several can appear at once, and hide
        // the point number; any other tour type shows the number and no badge. The tour type is
        // read from DataManager on every bind.
        if ("Regular".toLowerCase().equalsIgnoreCase(DataManager.instance(context).getTourType().toLowerCase())) {
            holder.layoutPointNumber.setVisibility(View.GONE);
            if (singleItem.isResumePoint()) {
                holder.btnResumePoint.setVisibility(View.VISIBLE);
            }
            if (singleItem.isStartPoint()) {
                holder.btnStartPoint.setVisibility(View.VISIBLE);
            }
            if (singleItem.isRecommendedPoint()) {
                holder.btnRecommendedPoint.setVisibility(View.VISIBLE);
            }
            if (singleItem.isCoveredPoint()) {
                holder.btnAlreadyCovered.setVisibility(View.VISIBLE);
            }
        }
        else{
            holder.layoutPointNumber.setVisibility(View.VISIBLE);
        }
        holder.txtlblResumeTourPointName.setText(singleItem.getPoint_name());
        holder.txtlblResumeTourPointNumber.setText(singleItem.getPoint_number());

        // Museum tours hide the distance; other tours show the distance text the point builds from
        // the current location.
        if ("Museum".toLowerCase().equalsIgnoreCase(DataManager.instance(context).getTourType().toLowerCase())) {
              holder.txtlblPointDistance.setVisibility(View.GONE);
        } else {
            holder.txtlblPointDistance.setVisibility(View.VISIBLE);
            holder.txtlblPointDistance.setText(singleItem.getDisplayMeterFromCurrentLocation());
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return filteredList != null ?filteredList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty or null constraint restores the whole list instead of filtering it away.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<TourPoint> filterList = new ArrayList<TourPoint>();
                // The loop reads the whole list, not the result of the previous filter, so a wider
                // search after a narrower one finds every match again.
                for (int i = 0; i < tourPointList.size(); i++) {
                    TourPoint point = tourPointList.get(i);
                    String pointNumber = point.getPoint_number().toLowerCase();
                    // Zero-padded point numbers match anywhere, others only by prefix
                    if (pointNumber.substring(0, 1).equals("0")) {
                        // Both sides are lowercased, so the match ignores case; for example the
                        // constraint "7" matches "007" and "017" here, while "17" is only matched
                        // through startsWith, by constraints such as "1" or "17".
                        if (pointNumber.contains(constraint.toString().toLowerCase())) {
                            filterList.add(point);
                        }
                    } else if (pointNumber.startsWith(constraint.toString().toLowerCase())) {
                        filterList.add(point);
                    }

                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                // The full list object itself is returned, so publishResults makes filteredList
                // the same object as tourPointList again.
                results.count = tourPointList.size();
                results.values = tourPointList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because values is either the new ArrayList or the whole list;
            // publishResults runs on the UI thread before the redraw.
            filteredList = (ArrayList<TourPoint>) results.values;
            notifyDataSetChanged();
        }
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView txtlblResumeTourPointName, txtlblResumeTourPointNumber, txtlblPointDistance;
        Button btnStartPoint, btnRecommendedPoint, btnResumePoint, btnAlreadyCovered;
        private RelativeLayout layoutPointNumber;

        public RecyclerViewHolders(View itemView) {

            super(itemView);
            // The whole row is the click target; no listener is set on the badge buttons here.
            itemView.setOnClickListener(this);

            txtlblResumeTourPointName = itemView.findViewById(R.id.txtlblResumePointName);
            txtlblResumeTourPointNumber = itemView.findViewById(R.id.txtlblResumePointNumber);
            txtlblPointDistance = itemView.findViewById(R.id.txtlblPointDistance);

            btnStartPoint = itemView.findViewById(R.id.btnStartPoint);
            btnRecommendedPoint = itemView.findViewById(R.id.btnRecommendedPoint);
            btnResumePoint = itemView.findViewById(R.id.btnResumePoint);
            btnAlreadyCovered = itemView.findViewById(R.id.btnAlreadyCovered);

            layoutPointNumber=itemView.findViewById(R.id.layout_point_number);
        }

        @Override
        public void onClick(View v) {

            try {
                // getAdapterPosition gives the row's current position in filteredList; when that
                // is outside the list, such as -1 while the adapter is updating, get throws, the
                // catch only prints the trace and the listener is not called.
                resumeTourListner.getSelectedTourResumePoint(filteredList.get(getAdapterPosition()), getAdapterPosition());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
           }
        }
    }
}
