package com.belsalin.customclasses;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.belsalin.R;
import com.belsalin.databinding.ActivityTicketCodeBinding;

/**
 * Asks for the museum ticket code that unlocks a ticketed tour. "Enter" hands a non-empty code to
 * TicketCode and leaves the dialog open; the caller checks the code with the server and closes
 * the dialog through dismissDialog once it is accepted.
 */
public class SalarJungTicketDialog {

    public interface TicketCode {
        void getTicketCode(String code);
    }

    private final Context context;
    private final boolean cancelable;
    private final TicketCode ticketCode;
    private AlertDialog dialog;

    public SalarJungTicketDialog(Context context, boolean cancelable, TicketCode ticketCode) {
        this.context = context;
        this.cancelable = cancelable;
        this.ticketCode = ticketCode;
    }

    public void showSalarJungTicketDialog() {
        final ActivityTicketCodeBinding binding = ActivityTicketCodeBinding.inflate(LayoutInflater.from(context));
        binding.bEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = binding.etTicketCode.getText().toString().trim();
                if (code.isEmpty()) {
                    binding.etTicketCode.setError(context.getString(R.string.error_no_ticket_code));
                } else {
                    ticketCode.getTicketCode(code);
                }
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setView(binding.getRoot())
                .setCancelable(cancelable)
                .create();
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
