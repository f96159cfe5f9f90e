/*
 * Builds the end-of-tour dialog from a TourDetailsData and sends each tapped row to an external
 * page, the share sheet or the TripAdvisor viewer. The constructor inflates the binding, hides
 * rows according to the tour's flags, and then registers this object as the single click listener
 * for all six controls. onClick tells the controls apart by comparing the view with the binding's
 * fields, and it always ends with dismiss(). The Facebook and Twitter rows fall back to
 * BuildConfig values when the tour's own URL is blank.
 */
package com.belsalin.customclasses;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.belsalin.BuildConfig;
import com.belsalin.databinding.TourCompletionDialogBinding;
import com.belsalin.model.TourDetailsData;
import com.belsalin.utils.Utils;

/**
 * Shown when a tour has been completed: rate the app, like or follow the museum (the tour's own
 * pages, else the app's), share the app, comment on TripAdvisor, or be reminded later. A row
 * whose show_* flag is "0" is hidden, as is TripAdvisor without a URL. Every action closes it.
 */
public class TourCompletionDialog extends Dialog implements View.OnClickListener {
    /**
     * Holds the inflated views; onClick identifies a tap by reference equality with these fields,
     * so this same binding must be the one set as content.
     */
    private final TourCompletionDialogBinding binding;
    /**
     * Kept so onClick can read the tour's URLs when a row is tapped.
     */
    private final TourDetailsData tour;

    public TourCompletionDialog(Context context, TourDetailsData tour) {
        super(context);
        this.tour = tour;
        // Must run before setContentView, because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = TourCompletionDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        // Only the exact string "0" hides a row; null, "1" or any other value leaves it visible.
        hideIfOff(binding.llPlayStore, tour.getShow_appstore());
        hideIfOff(binding.llFacebook, tour.getShow_facebook());
        hideIfOff(binding.llTwitter, tour.getShow_twitter());
        hideIfOff(binding.llShare, tour.getShow_share());
        // A null or whitespace-only URL hides the button, so onClick never parses a blank
        // TripAdvisor address.
        if (isEmpty(tour.getTrip_advisor_url())) {
            binding.btnCommentTripAdvisor.setVisibility(View.GONE);
        }

        binding.llPlayStore.setOnClickListener(this);
        binding.llFacebook.setOnClickListener(this);
        binding.llTwitter.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.btnCommentTripAdvisor.setOnClickListener(this);
        // Remind me later has no branch of its own in onClick; tapping it only reaches dismiss().
        binding.btnRemindMeLater.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (v == binding.llPlayStore) {
            Utils.openPlayStore(context);
        } else if (v == binding.llFacebook) {
            if (isEmpty(tour.getFacebook_url())) {
                // With a blank tour URL, the app-wide page and its page id are opened instead.
                Utils.openFBPage(context, BuildConfig.fb_url, BuildConfig.fb_pageid);
            } else {
                // The tour's own page is opened with an empty page id.
                Utils.openFBPage(context, tour.getFacebook_url(), "");
            }
        } else if (v == binding.llTwitter) {
            if (isEmpty(tour.getTwitter_url())) {
                Utils.openTwitterPage(context, BuildConfig.twitter_url, BuildConfig.twitter_pageid);
            } else {
                // The handle is the URL's last path segment; for example, a URL ending in
                // "/museum" gives "museum", and a URL with no path gives null.
                Utils.openTwitterPage(context, tour.getTwitter_url(), Uri.parse(tour.getTwitter_url()).getLastPathSegment());
            }
        } else if (v == binding.llShare) {
            // Shares the store listing link built from this app's package name.
            Utils.ShareApp(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        } else if (v == binding.btnCommentTripAdvisor) {
            // If no app can view the URL, the exception is logged and the dialog still closes
            // below.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tour.getTrip_advisor_url())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Runs for every control, including Remind me later.
        dismiss();
    }

    private static void hideIfOff(View row, String flag) {
        if ("0".equals(flag)) {
            row.setVisibility(View.GONE);
        }
    }

    private static boolean isEmpty(String s) {
        // Trimming makes a value such as "  " count as empty, the same as null.
        return s == null || s.trim().isEmpty();
    }
}
