/*
 * Lists rooms in a RecyclerView using data-binding rows. Each row shows "Invited By" and the
 * creator, plus the tour name, and invited rooms get a highlight background and orange text. Taps
 * on the row's top layout go to the JoinTourActivity.UserClick callback with the row position.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsalin.R;
import com.belsalin.databinding.RoomListItemBinding;
import com.belsalin.model.RoomData;
import com.belsalin.ui.JoinTourActivity;

import java.util.ArrayList;

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RecyclerViewHolders> {


    private ArrayList<RoomData> roomlist;
    private Context context;
    /**
     * Gets every row tap, with the index into roomlist.
     */
    JoinTourActivity.UserClick userClick;



    public RoomListAdapter(Context context, ArrayList<RoomData> list, JoinTourActivity.UserClick userClick) {
        this.roomlist = list;
        this.context = context;
        this.userClick=userClick;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated through DataBindingUtil so the holder can reach the row's views through the
        // generated binding.
        RoomListItemBinding roomListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.room_list_item, null, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(roomListItemBinding);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {

            final RoomData roomData = roomlist.get(position);
            holder.binding.tvCreatedBy.setText("Invited By "+roomData.getCreated_by());
            holder.binding.tvTourName.setText(roomData.getTour_name());
            // The listener keeps the position from bind time, so the index is only current until
            // the list changes without a rebind.
            holder.binding.clTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userClick.onUserClick(view,position);
                }
            });
        // Both branches set the colors because holders are reused. Without the else branch, a
        // recycled row could keep an invited room's highlight.
        if(roomData.isInvited()){
            holder.binding.clTop.setBackgroundColor(ContextCompat.getColor(context,R.color.invited_tour_select));
            holder.binding.tvCreatedBy.setTextColor(ContextCompat.getColor(context,R.color.orange));

        }else {
            holder.binding.clTop.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            holder.binding.tvCreatedBy.setTextColor(ContextCompat.getColor(context,R.color.gray));
        }
            // Applies pending binding changes immediately instead of on the next frame.
            holder.bind(roomData);

    }

    @Override
    public int getItemCount() {
        return this.roomlist.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public RoomListItemBinding binding;


        public RecyclerViewHolders(RoomListItemBinding rowBinding) {
            super(rowBinding.getRoot());
            this.binding = rowBinding;
        }

        public void bind(Object obj) {
            // Flushes binding updates now, so the row is correct before it is drawn.
            binding.executePendingBindings();
        }
    }
}
