/*
 * Shows the language list in a full-width dialog without a title, built from a data-binding
 * layout. Tapping a row unchecks every entry except the tapped one, passes that language's id,
 * code, name and native name to the listener, and dismisses the dialog.
 */
package com.belsalin.customclasses;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import com.belsalin.Adapter.LanguageAdapter;
import com.belsalin.databinding.LanguagePickerDialogBinding;
import com.belsalin.model.Languages;

import java.util.ArrayList;

/**
 * Lists the languages (the checked one ticked). A tap marks that language as the only checked
 * one, reports it through getLanguageListner as (id, code, name, native name) and closes.
 */
public class LanguagePickerDialog extends Dialog {

    public LanguagePickerDialog(Context context, int themeResId, final getLanguageListner listener, ArrayList<Languages> list) {
        super(context, themeResId);
        // A null list becomes an empty one, so the empty-view label shows and there are no rows to
        // tap.
        final ArrayList<Languages> languages = list != null ? list : new ArrayList<Languages>();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LanguagePickerDialogBinding binding = LanguagePickerDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The ListView shows this label whenever the adapter has no rows.
        binding.listLanguages.setEmptyView(binding.txtlblNoLanguage);
        binding.listLanguages.setAdapter(new LanguageAdapter(context, languages));
        binding.listLanguages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index this list directly because the adapter was built from this same
                // list.
                Languages picked = languages.get(position);
                for (Languages language : languages) {
                    // Entries are compared by reference, so only the tapped object ends up checked
                    // even if two entries hold equal data. The flags change the caller's own
                    // objects, because the list is used as passed.
                    language.setChecked(language == picked);
                }
                listener.onchangeLanguageListner(picked.getLanguage_id(), picked.getLanguage_code(),
                        picked.getLanguage_name(), picked.getLanguage_nativename());
                dismiss();
            }
        });
    }
}
