/*
 * Lists contacts with a name, a phone number and an invite control. Tapping invite passes the view
 * and the row position to the UserClick callback, which decides what happens next. Rows keep no
 * selection state of their own.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsalin.R;
import com.belsalin.databinding.SyncUserListItemBinding;
import com.belsalin.model.InvitedContact;
import com.belsalin.ui.JoinTourActivity;

import java.util.ArrayList;

public class InviteNonHOIUserAdapter extends RecyclerView.Adapter<InviteNonHOIUserAdapter.RecyclerViewHolders> {

    private ArrayList<InvitedContact> contactList;
    private Context context;
    JoinTourActivity.UserClick userClick;

    public InviteNonHOIUserAdapter(Context context, ArrayList<InvitedContact> contactList, JoinTourActivity.UserClick userClick) {
        this.contactList = contactList;
        this.context = context;
        this.userClick = userClick;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's root layout params from XML are not resolved
        // against the RecyclerView.
        SyncUserListItemBinding syncUserListItemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.sync_user_list_item,
                        null,
                        false);

        RecyclerViewHolders viewHolder = new RecyclerViewHolders(syncUserListItemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(InviteNonHOIUserAdapter.RecyclerViewHolders holder, final int position) {
        InvitedContact invitedContact = contactList.get(position);
        holder.binding.tvUserName.setText(invitedContact.getName());
        holder.binding.tvContactNumber.setText(invitedContact.getPhone());

        // The listener is replaced on every bind, so a recycled holder reports the position it was
        // last bound with, not the one from its earlier use.
        holder.binding.tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userClick.onUserClick(view, position);
            }
        });

        // Its argument is ignored; the call only flushes pending binding updates so the row is
        // complete in this frame.
        holder.bind(invitedContact);


    }

    @Override
    public int getItemCount() {
        return this.contactList.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public SyncUserListItemBinding binding;

        public RecyclerViewHolders(SyncUserListItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public void bind(Object obj) {
            // Applies pending data-binding changes at once instead of on the next frame.
            binding.executePendingBindings();
        }

    }

}
