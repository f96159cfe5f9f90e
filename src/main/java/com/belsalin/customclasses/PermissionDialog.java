/*
 * Shows an alert whose title depends on the permission type and whose message the caller supplies.
 * Only the Continue button reaches the caller, through continueClick with the type given to the
 * constructor. The other button just dismisses the dialog.
 */
package com.belsalin.customclasses;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.belsalin.R;
import com.belsalin.utils.Utils;

/**
 * Explains why a permission is needed before the system prompt. "Continue" hands the dialog's
 * type back through IdentifyClick, whose caller then requests the permission; "Not now" only
 * closes the dialog.
 */
public class PermissionDialog {
    /**
     * Any type other than PERMISSION_STORAGE, unknown values included, gets the location title.
     */
    public static final int PERMISSION_LOCATION = 1;
    public static final int PERMISSION_STORAGE = 2;

    public interface IdentifyClick {
        void continueClick(int from);
    }

    private final Context context;
    private final int type;
    private final String message;
    private final IdentifyClick identifyClick;

    public PermissionDialog(Context context, int type, String message, IdentifyClick identifyClick) {
        this.context = context;
        this.type = type;
        this.message = message;
        this.identifyClick = identifyClick;
    }

    public void showDialog() {
        // setCancelable(false) means back and outside taps do nothing, so the user must press one
        // of the two buttons.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(type == PERMISSION_STORAGE ? R.string.permission_title_storage : R.string.permission_title_location)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the callback, so it is already closing
                        // when the caller requests the permission.
                        dialog.dismiss();
                        identifyClick.continueClick(type);
                    }
                })
                .setNegativeButton(R.string.permission_not_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        // Called after show(), when the dialog's views exist.
        Utils.setDialogThemeColor(dialog);
    }
}
