/*
 * Lists invited contacts, each row showing a name, a phone number and a radio button that mirrors
 * the contact's check flag. Tapping a row's clTop area toggles that flag on the InvitedContact
 * held in the shared list, then rebinds every row. getCheckedList returns that same list, so
 * callers read the current check state straight from the model objects.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsalin.R;
import com.belsalin.databinding.SyncHoiUserListItemBinding;
import com.belsalin.model.InvitedContact;
import com.belsalin.ui.JoinTourActivity;

import java.util.ArrayList;

public class InviteHOIUserAdapter extends RecyclerView.Adapter<InviteHOIUserAdapter.RecyclerViewHolders> {

    private ArrayList<InvitedContact> contactList;
    private Context context;
    JoinTourActivity.UserClick userClick;

    public InviteHOIUserAdapter(Context context, ArrayList<InvitedContact> contactList, JoinTourActivity.UserClick userClick) {
        this.contactList = contactList;
        this.context = context;
        this.userClick = userClick;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's root layout params from XML are not resolved
        // against the RecyclerView.
        SyncHoiUserListItemBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.sync_hoi_user_list_item,
                        null,
                        false);

        RecyclerViewHolders viewHolder = new RecyclerViewHolders(itemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        InvitedContact invitedContact = contactList.get(position);
        holder.binding.tvUserName.setText(invitedContact.getName());
        holder.binding.tvContactNumber.setText(invitedContact.getPhone());
        // Both branches are needed because holders are recycled; setting only the true case would
        // leave a reused row checked.
        if (invitedContact.isCheck()) {
            holder.binding.rb.setChecked(true);
        } else {
            holder.binding.rb.setChecked(false);
        }

    }

    /**
     * Returns every contact, checked or not; callers must filter by isCheck themselves.
     */
    public ArrayList<InvitedContact> getCheckedList() {
        return contactList;
    }

    @Override
    public int getItemCount() {
        return this.contactList.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SyncHoiUserListItemBinding binding;

        public RecyclerViewHolders(SyncHoiUserListItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;

            // Only taps on clTop toggle the row; the holder registers no other click target.
            itemView.clTop.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Flips the check state on the shared model, then rebinds every row so the radio
            // buttons match. getAdapterPosition() is -1 during a pending layout, so a tap that
            // lands before the rebind is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (contactList.get(getAdapterPosition()).isCheck()) {
                contactList.get(getAdapterPosition()).setCheck(false);
            } else {
                contactList.get(getAdapterPosition()).setCheck(true);
            }
            notifyDataSetChanged();
        }
    }

}
