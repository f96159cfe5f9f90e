/*
 * Lists notifications, showing each message with its creation date converted from UTC to local
 * time by Utils.getLocalDateFromUTC. Tapping a row's clTop area passes the view and the row
 * position to the UserClick callback. getNotificationList returns the same backing list those
 * positions index into.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsalin.R;
import com.belsalin.databinding.NotificationListItemBinding;
import com.belsalin.model.NotificationData;
import com.belsalin.ui.JoinTourActivity;
import com.belsalin.utils.Utils;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.RecyclerViewHolders> {

    private ArrayList<NotificationData> notificationlist;
    private Context context;
    JoinTourActivity.UserClick userClick;

    public NotificationAdapter(Context context, ArrayList<NotificationData> notificationlist, JoinTourActivity.UserClick userClick) {
        this.notificationlist = notificationlist;
        this.context = context;
        this.userClick = userClick;
    }

    public ArrayList<NotificationData> getNotificationList() {
        return notificationlist;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's root layout params from XML are not resolved
        // against the RecyclerView.
        NotificationListItemBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.notification_list_item,
                        null,
                        false);

        RecyclerViewHolders viewHolder = new RecyclerViewHolders(itemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        NotificationData notificationData = notificationlist.get(position);
        holder.binding.tvNotification.setText(notificationData.getMessage());
        // The listener is set again on each bind, and the captured position is the one this row
        // was bound with.
        holder.binding.clTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userClick.onUserClick(view, position);
            }
        });
        // created_at is stored in UTC and turned into a local date string for display.
        holder.binding.tvDate.setText(Utils.getLocalDateFromUTC(notificationData.getCreated_at()));


    }


    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor or its later contents, since the reference is
        // kept, not copied.
        return this.notificationlist.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public NotificationListItemBinding binding;

        public RecyclerViewHolders(NotificationListItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }


}
