/*
 * Lists socket users in a RecyclerView using data-binding rows that show each user's name. Only
 * taps on a row's arrow icon go to the JoinTourActivity.UserClick callback, along with the row
 * position. The holders keep the generated binding and flush it as soon as a row is bound.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsalin.R;
import com.belsalin.databinding.SocketUserListItemBinding;
import com.belsalin.model.SocketUser;
import com.belsalin.ui.JoinTourActivity;

import java.util.ArrayList;

public class SocketUserAdapter extends RecyclerView.Adapter<SocketUserAdapter.RecyclerViewHolders> {


    private ArrayList<SocketUser> userList;
    private Context context;
    /**
     * Gets arrow taps with the index into userList.
     */
    JoinTourActivity.UserClick userClick;



    public SocketUserAdapter(Context context, ArrayList<SocketUser> list, JoinTourActivity.UserClick userClick) {
        this.userList = list;
        this.context = context;
        this.userClick=userClick;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        // DataBindingUtil creates the generated binding that the holder keeps.
        SocketUserListItemBinding socketUserListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.socket_user_list_item, null, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(socketUserListItemBinding);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {

            final SocketUser socketUser = userList.get(position);
            holder.binding.tvUserName.setText(socketUser.getUser_name());
            // Only the arrow reports clicks, not the whole row. The position is fixed at bind
            // time, so it is only valid until the list changes without a rebind.
            holder.binding.ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userClick.onUserClick(view,position);
                }
            });
            // Forces the binding to apply now.
            holder.bind(socketUser);

    }

    @Override
    public int getItemCount() {
        return this.userList.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public SocketUserListItemBinding binding;


        public RecyclerViewHolders(SocketUserListItemBinding rowBinding) {
            super(rowBinding.getRoot());
            this.binding = rowBinding;
        }

        public void bind(Object obj) {
            // Runs pending bindings synchronously, so the row is up to date before layout.
            binding.executePendingBindings();
        }
    }
}
