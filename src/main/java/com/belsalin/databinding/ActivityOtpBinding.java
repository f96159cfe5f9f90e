/*
 * Holds typed, non-null handles for the seventeen id-bearing views of activity_otp: buttons, text
 * fields, a country picker and the LinearLayout panels that group them. The protected constructor
 * only stores what the concrete subclass finds. The static inflate and bind methods create or
 * attach a binding for that layout, and the short forms pass DataBindingUtil's default component.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsalin.R;
import com.hbb20.CountryCodePicker;

/**
 * Binding for the OTP screen: the panel that sends a code to a phone number and the panel
 * that takes the code.
 */
public abstract class ActivityOtpBinding extends ViewDataBinding {
    @NonNull
    public final Button bSendOtp;
    @NonNull
    public final Button btnVerify;
    /**
     * The field is typed to the third-party picker class from com.hbb20. The layout must declare
     * that exact view class, or the cast in the subclass throws ClassCastException.
     */
    @NonNull
    public final CountryCodePicker ccp;
    /**
     * This is an EditText; the TextInputLayout fields are the separate wrapper views.
     */
    @NonNull
    public final EditText edtotp;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final LinearLayout llAfterOtp;
    @NonNull
    public final LinearLayout llBeforeOtp;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llPhoneNumber;
    /**
     * Unlike the other fields, this is the layout's root view, slot 0, not a child looked up by
     * id.
     */
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextInputLayout tilEnterOpt;
    @NonNull
    public final TextInputLayout tilPhone;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvMobileNumber;
    @NonNull
    public final TextView tvNotReceivelbl;
    @NonNull
    public final TextView tvResend;

    protected ActivityOtpBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button bSendOtp
            , Button btnVerify
            , CountryCodePicker ccp
            , EditText edtotp
            , EditText etPhone
            , LinearLayout llAfterOtp
            , LinearLayout llBeforeOtp
            , LinearLayout llBottom
            , LinearLayout llPhoneNumber
            , LinearLayout mainLayout
            , TextInputLayout tilEnterOpt
            , TextInputLayout tilPhone
            , TextView tvEdit
            , TextView tvMessage
            , TextView tvMobileNumber
            , TextView tvNotReceivelbl
            , TextView tvResend
            ) {
        // The subclass passes 0, so the base class tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain stores in parameter order. Many parameters share a type, such as four
        // LinearLayouts and five TextViews, so a subclass passing views in the wrong order still
        // compiles and binds the wrong view to a field.
        this.bSendOtp = bSendOtp;
        this.btnVerify = btnVerify;
        this.ccp = ccp;
        this.edtotp = edtotp;
        this.etPhone = etPhone;
        this.llAfterOtp = llAfterOtp;
        this.llBeforeOtp = llBeforeOtp;
        this.llBottom = llBottom;
        this.llPhoneNumber = llPhoneNumber;
        this.mainLayout = mainLayout;
        this.tilEnterOpt = tilEnterOpt;
        this.tilPhone = tilPhone;
        this.tvEdit = tvEdit;
        this.tvMessage = tvMessage;
        this.tvMobileNumber = tvMobileNumber;
        this.tvNotReceivelbl = tvNotReceivelbl;
        this.tvResend = tvResend;
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Non-deprecated form that defers to the four-argument overload with the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here or in the two-argument variant below, both with
        // activity_otp.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_otp, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Without a parent, the root's layout_ attributes are not resolved and the view is not
        // attached anywhere.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_otp, null, false, bindingComponent);
    }

    public static ActivityOtpBinding bind(@NonNull View view) {
        // For a view that was already inflated; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOtpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from activity_otp, since that layout id
        // chooses the binding produced.
        return (ActivityOtpBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_otp);
    }
}
