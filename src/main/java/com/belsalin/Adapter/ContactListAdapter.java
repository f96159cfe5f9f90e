/*
 * Shows each ContactDetails as a name row with one checkbox per phone number, and keeps a running
 * count of checked numbers capped by the share limit from DataManager. getView rebuilds a row's
 * number list on every call from each number's checked and changeable flags. The click listeners
 * write the new state back into the PhoneNumberDetails objects, so the selection lives in the
 * model list rather than in the views. The count and the limit are fields shared by all rows, so
 * the cap applies across the whole list, not per contact.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsalin.R;
import com.belsalin.model.ContactDetails;
import com.belsalin.model.PhoneNumberDetails;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.ThemeChanger;

import java.util.ArrayList;

/**
 * Lists contact names with selectable phone numbers for sharing.
 */
public class ContactListAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<ContactDetails> arrContactDetails;
    LayoutInflater layoutInflater;
    /**
     * Counts numbers checked through clicks since this adapter was created; only the listeners
     * below raise and lower it, across every row.
     */
    int checkCount = 0;
    /**
     * Share limit, re-read from DataManager on each getView.
     */
    int maximumCheckCount = 0;
    int pos = 0;

    public ContactListAdapter(Context context, ArrayList<ContactDetails> arrContactDetails) {
        this.mContext = context;
        this.arrContactDetails = arrContactDetails;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arrContactDetails.size();
    }


    @Override
    public Object getItem(int i) {
        return arrContactDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Replaces the list by reference and redraws it; checkCount keeps its value.
     */
    public void updateConatactList(ArrayList<ContactDetails> arrcontaclist) {
        this.arrContactDetails = arrcontaclist;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.contact_list_item, null, false);
            holder.txtlblContactName = view.findViewById(R.id.txtlblContactName);
            holder.linearLayout = view.findViewById(R.id.linear_pnone);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        try {
            final ContactDetails contactDetails = arrContactDetails.get(i);
            holder.txtlblContactName.setText(contactDetails.getName());
            // The limit is parsed on every bind. A non-numeric limit throws NumberFormatException,
            // which the catch below prints, and the rest of this bind is skipped.
            maximumCheckCount = Integer.parseInt(DataManager.instance(mContext).getMaxShareLimit());
            final ArrayList<PhoneNumberDetails> arrPhoneNumberDetails = contactDetails.getPhoneNumberDetailsArrayList();
            // A recycled row still holds the previous contact's number views, so they are cleared
            // before this contact's numbers are added.
            holder.linearLayout.removeAllViews();
            holder.linearLayout.invalidate();
            Log.d("TAG", "getView: maximumCheckCount==> "+ maximumCheckCount);
            for (int j = 0; j < arrPhoneNumberDetails.size(); j++) {
                CheckBox checkBox;
                final TextView txtlblContactNumber;
                final View itemView = layoutInflater.inflate(R.layout.phone_item, null, false);

                txtlblContactNumber = itemView.findViewById(R.id.txtlblContactNumber);
                checkBox = itemView.findViewById(R.id.checkedPhoneNumber);
                checkBox.setButtonTintList(ColorStateList.valueOf(ThemeChanger.getInstance().getColor()));
                final PhoneNumberDetails details = arrPhoneNumberDetails.get(j);

                // The index within this contact's numbers lets the listener find its
                // PhoneNumberDetails.
                checkBox.setTag(new Integer(j));
                if (details.isChecked()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                txtlblContactNumber.setText(details.getPhoneNumber());
                holder.linearLayout.addView(itemView);

                // Numbers marked not changeable stay visible with their stored checked state but
                // cannot be toggled.
                if (!details.isChangeble())
                    checkBox.setEnabled(false);
                else
                    checkBox.setEnabled(true);


                /**
                 * Toggles the number's selection and enforces the share limit
                 */
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        CheckBox clicked = (CheckBox) v;
                        pos = (int) clicked.getTag();
                        PhoneNumberDetails details = arrPhoneNumberDetails.get(pos);
                        // The model flag and the count change first, and the cap check may then
                        // undo them. Example: with a limit of 2 and two numbers checked, a third
                        // check makes the count 3, which exceeds 2, so the toast shows and the
                        // box, the flag and the count go back to unchecked and 2.
                        if (clicked.isChecked()) {
                            details.setChecked(true);
                            checkCount++;
                            Log.d("TAG", "onClick: checked " + checkCount);

                        } else {
                            details.setChecked(false);
                            checkCount--;
                            Log.d("TAG", "onClick: unchecked " + checkCount);
                        }

                        // With a limit of 0 this toast shows on any click, and a check then also
                        // exceeds the cap below and is reverted.
                        if (maximumCheckCount == 0) {
                            Toast.makeText(v.getContext(), "You have reached maximum shared tour limit...", Toast.LENGTH_SHORT).show();
                        }

                        Log.d("TAG", "onClick:" + checkCount);
                        if (checkCount > maximumCheckCount) {
                            Toast.makeText(v.getContext(), "Please select only " + maximumCheckCount + " numbers from contacts", Toast.LENGTH_SHORT).show();
                            checkBox.setChecked(false);
                            details.setChecked(false);
                            checkCount--;
                            checkBox.invalidate();
                        }

                        Log.d("TAG", "onClick: " + checkCount);

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public class Holder {
        private TextView txtlblContactName, txtlblContactNumber;
        LinearLayout linearLayout;
        private CheckBox checkBox;
    }


}
