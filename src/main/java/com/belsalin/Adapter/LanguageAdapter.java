/*
 * ListView adapter that shows each language as "name (native name)" with a check image visible
 * only for languages whose isChecked is true. It uses the view-holder pattern: a row's Holder is
 * stored in the view's tag on first inflation and read back when the view is recycled.
 * updateListView swaps the backing list and redraws.
 */
package com.belsalin.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsalin.R;
import com.belsalin.databinding.LanguageItemBinding;
import com.belsalin.model.Languages;
import com.belsalin.ui.SplashActivity;

import java.util.ArrayList;

public class LanguageAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<Languages> arrLanguages;
    LayoutInflater inflater;

    public LanguageAdapter(Context context, ArrayList<Languages> arrLanguages) {
        mContext = context;
        this.arrLanguages = arrLanguages;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arrLanguages.size();
    }

    @Override
    public Object getItem(int position) {
        return arrLanguages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they do not stay with a language when the list changes.
        return position;
    }


    /**
     * Keeps the passed list itself rather than a copy, then asks the ListView to redraw every row.
     */
    public void updateListView(ArrayList<Languages> arrLanguages) {
        this.arrLanguages = arrLanguages;
        notifyDataSetChanged();
    }

    public class Holder {
        TextView txtLanguageName;
        ImageView imgChecked;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;


        // view is null only when no recycled row is available; only then is a row inflated and the
        // Lato typeface applied.
        if (view == null) {
            holder = new Holder();

            LanguageItemBinding languageItemBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                            R.layout.language_item,
                            null,
                            false);

            view = languageItemBinding.getRoot();

            holder.txtLanguageName = view.findViewById(R.id.txtlblLanguageName);
            holder.imgChecked = view.findViewById(R.id.imgCheck);
            holder.txtLanguageName.setTypeface(SplashActivity.Lato_Regular);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        Languages language = arrLanguages.get(position);

        // Rewritten on every bind, because a recycled view may have held a different row.
        holder.imgChecked.setTag(new Integer(position));

        // For a language named "French" with native name "Français", this shows "French
        // (Français)".
        holder.txtLanguageName.setText(language.getLanguage_name() + " (" + language.getLanguage_nativename() + ")");
        Log.d("TAG", "getView: selected languages==>" + language.isChecked());
        // Both branches are needed for recycled rows. GONE also frees the icon's space, unlike
        // INVISIBLE.
        if (language.isChecked()) {
            holder.imgChecked.setVisibility(View.VISIBLE);
        } else {
            holder.imgChecked.setVisibility(View.GONE);
        }

        return view;
    }


}
