/*
 * Shows an editable list of phone-number strings, each row pairing a CountryCodePicker with a text
 * field. getView parses the stored string with libphonenumber, sets the picker to the parsed
 * country, puts the remaining local part in the field, and then marks the field invalid or clears
 * its error. Edits flow back only through the EditContactNumber listener. It is called on a
 * country change, and on an editor action once the typed number passes validation, and it receives
 * the row position, region name code, dialing code with plus, and number. The stored list is only
 * read here, so callers update it from those callbacks.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.belsalin.R;
import com.belsalin.customclasses.EditContactNumber;
import com.belsalin.utils.Utils;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.ArrayList;

public class EditContactListAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<String> arrContactDetails;
    LayoutInflater layoutInflater;
    int pos = 0;
    /**
     * Receives every accepted change; each row listener calls it with the position read from a
     * view tag.
     */
    EditContactNumber editlistner;
    /**
     * A single PhoneNumberUtil, built in the constructor, serves every row's parsing and region
     * lookup.
     */
    PhoneNumberUtil util = null;

    public EditContactListAdapter(Context mContext, ArrayList<String> arrContactDetails, EditContactNumber editContactNumber) {
        this.mContext = mContext;
        this.arrContactDetails = arrContactDetails;
        this.editlistner = editContactNumber;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        util = PhoneNumberUtil.createInstance(mContext);

    }


    @Override
    public int getCount() {
        return arrContactDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return arrContactDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder viewHolder;
        if (convertView == null) {
            viewHolder = new Holder();
            convertView = layoutInflater.inflate(R.layout.edit_contact_item, null, false);
            viewHolder.ccp = convertView.findViewById(R.id.ccp);
            viewHolder.edtPhone = convertView.findViewById(R.id.edtPhone);
            viewHolder.linearLayout = convertView.findViewById(R.id.llsubLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }
        // The tags are reset on each bind so that listeners on a recycled row read the position it
        // shows now, not the one it was created for.
        viewHolder.ccp.setTag(position);
        viewHolder.edtPhone.setTag(position);

        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String networkCountry = tm.getNetworkCountryIso();
            // The device locale's country becomes the default region for numbers stored without a
            // leading plus, and an empty country falls back to US. The network and SIM countries
            // are only logged.
            String locale = mContext.getResources().getConfiguration().locale.getCountry();
            if (locale.length() == 0) {
                locale = "US";
            }



            // pos is shared by all rows and holds only the last bound position; it is only logged,
            // and the listeners use the tags for the row.
            pos = position;
            Log.d("GifHeaderParser", "getView: position -====> " + position);
            Log.d("TAG", "getView: locale" + locale + "size ==> " + locale.length());
            Log.d("TAG", "getView: default code==> " + networkCountry + "Sim code==>" + tm.getSimCountryIso());

            // Example: a string starting with +44 parses to country code 44 whatever the locale,
            // and the region lookup below then gives GB. A string without a plus is read in the
            // locale's region, so with locale US it gets code 1.
            Phonenumber.PhoneNumber numberProto = util.parse(arrContactDetails.get(position).toString(), locale);
            // The local part as stored; the country listener below reads the field's current text.
            final String nationalNumber = Utils.removeCountrycode(String.valueOf(numberProto.getCountryCode()), arrContactDetails.get(position));
            String regionCode = util.getRegionCodeForCountryCode(numberProto.getCountryCode());
            // The listener is detached first so that the programmatic country changes below cannot
            // reach a listener set up when this view showed another row.
            viewHolder.ccp.setOnCountryChangeListener(null);
            viewHolder.ccp.setCountryForNameCode(regionCode);
            viewHolder.ccp.setCountryForPhoneCode(numberProto.getCountryCode());
            viewHolder.edtPhone.setText(nationalNumber);


            //react to a new country selection
            final Holder holder = viewHolder;
            // On a country change, reports the number now in the field with the new code and
            // revalidates it.
            viewHolder.ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    // The row comes from the tag rather than from the captured position, because
                    // this holder's views may since have been rebound to another row.
                    int rowPosition = (int) holder.ccp.getTag();// getting row position
                    Log.d("GifHeaderParser", "onCountrySelected: spinnnerposition==> " + rowPosition);
                    Log.d("GifHeaderParser", "onCountrySelected: spinnnerpos==> " + pos);
                    Log.d("TAG", "onCountrySelected: code" + holder.ccp.getSelectedCountryCode());
                    Log.d("TAG", "onCountrySelected: name" + holder.ccp.getSelectedCountryNameCode());
                    editlistner.onChangePhoneNumber(rowPosition, holder.ccp.getSelectedCountryNameCode(), holder.ccp.getSelectedCountryCodeWithPlus(), holder.edtPhone.getText().toString());


                    // Validation runs after reporting, so the listener receives the new country
                    // even when the number then shows as invalid.
                    boolean isValidated = Utils.validateUsing_libphonenumber(mContext, String.valueOf(holder.ccp.getSelectedCountryCode()), holder.edtPhone.getText().toString());
                    if (isValidated) {
                        holder.edtPhone.setError(null);
                    } else {
                        holder.edtPhone.setError("Phone Number is Invalid");
                    }
                }
            });
            // afterTextChanged reads the text and the row but reports nothing, so typing alone
            // never reaches editlistner; a watcher is added on every bind.
            viewHolder.edtPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String editTextPhone = editable.toString();
                    int rowPosition = (int) holder.edtPhone.getTag();
                }
            });

            // Hides the keyboard. When the field is non-empty and valid for the picker's current
            // code, it reports the number; empty or invalid input sets the error instead.
            viewHolder.edtPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    try {
                        int rowPosition = (int) textView.getTag();
                        Log.d("GifHeaderParser", "onEditorAction: postiion==> " + rowPosition);

                        // Next and Done return true, which consumes the action so the default
                        // focus move or close does not follow. Any other action runs the same
                        // check and then returns false.
                        if ((actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                            InputMethodManager inputMethodManagers = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManagers.hideSoftInputFromWindow(textView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            String number = textView.getText().toString();

                            if (number.length() > 0) {

                                boolean isValidated = Utils.validateUsing_libphonenumber(mContext, String.valueOf(holder.ccp.getSelectedCountryCode()), number);
                                if (isValidated) {
                                    holder.edtPhone.setError(null);
                                    Log.d("GifHeaderParser", "onEditorAction: Edittetx==> " + number);
                                    editlistner.onChangePhoneNumber(rowPosition, holder.ccp.getSelectedCountryNameCode(), holder.ccp.getSelectedCountryCodeWithPlus(), number);
                                } else {
                                    holder.edtPhone.setError("Phone Number is Invalid");
                                }
                            } else {
                                holder.edtPhone.setError("Phone Number is Invalid");
                            }
                            return true;
                        } else {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            String number = textView.getText().toString();
                            if (number.length() > 0) {
                                boolean isValidated = Utils.validateUsing_libphonenumber(mContext, String.valueOf(holder.ccp.getSelectedCountryCode()), number);
                                if (isValidated) {
                                    holder.edtPhone.setError(null);
                                    Log.d("GifHeaderParser", "onEditorAction: Edittetx==> " + number);
                                    editlistner.onChangePhoneNumber(rowPosition, holder.ccp.getSelectedCountryNameCode(), holder.ccp.getSelectedCountryCodeWithPlus(), number);
                                } else {
                                    holder.edtPhone.setError("Phone Number is Invalid");
                                }
                            } else {
                                holder.edtPhone.setError("Phone Number is Invalid");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });


            // The shown number is checked against the parsed country code, so a row whose stored
            // number is invalid for its country is flagged as soon as it loads.
            boolean isValidated = Utils.validateUsing_libphonenumber(mContext, String.valueOf(numberProto.getCountryCode()), nationalNumber);
            if (isValidated) {
                viewHolder.edtPhone.setError(null);
            } else {
                viewHolder.edtPhone.setError("Phone Number is Invalid");
            }


        } catch (Exception e) {
            e.printStackTrace();
            // A number that cannot be parsed shows as stored, marked invalid, not the text a
            // recycled row held before.
            viewHolder.edtPhone.setText(arrContactDetails.get(position));
            viewHolder.edtPhone.setError("Phone Number is Invalid");
        }
        return convertView;
    }


    /**
     * Holds the views of one row, kept in the row view's tag so that recycled rows skip
     * findViewById.
     */
    public class Holder {
        CountryCodePicker ccp;
        LinearLayout linearLayout;
        EditText edtPhone;
    }
}
