/*
 * Binds screen helpers to one Context: a single reusable progress dialog and a yes/no prompt that
 * can lead to the login screen. The ProgressDialog is built lazily on the first showProgressDialog
 * call and kept in a field, so repeated show and hide calls reuse one dialog. LoginAlert builds a
 * new dialog on every call and tints its buttons through Utils once it is showing.
 */
package com.belsalin.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.belsalin.R;
import com.belsalin.ui.LoginActivity;

/**
 * Screen helpers shared by the activities: a progress dialog and the login prompt.
 */
public class Function {

    private final Context mContext;
    /**
     * Stays null until the first showProgressDialog call.
     */
    private ProgressDialog progressDialog;

    public Function(Context context) {
        mContext = context;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            // Built once. The message and non-cancellable setting stay for every later show.
            progressDialog.setMessage(mContext.getString(R.string.lbl_please_wait));
            progressDialog.setCancelable(false);
        }
        // Showing a dialog on a finishing activity's window can throw a BadTokenException, so the
        // show is skipped then, as it is when the dialog is already up.
        if (!progressDialog.isShowing()
                && !(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call when nothing is showing.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Asks whether to log in; Yes opens the login screen.
     */
    public void LoginAlert(String title, String message) {
        AlertDialog alert = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.lbl_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                })
                .setNegativeButton(R.string.lbl_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();
        alert.show();
        // AlertDialog creates its buttons only when shown, so the tint must come after show().
        Utils.setDialogThemeColor(alert);
    }
}
