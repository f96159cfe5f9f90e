package com.belsalin.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsalin.R;
import com.belsalin.databinding.FragmentWebviewBinding;
import com.belsalin.utils.Utils;

/**
 * The drawer's About page: the tenant's About text (HTML from the branding reply that Splash
 * stores in Utils.About_us).
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentWebviewBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false);
        binding.webView.loadDataWithBaseURL(null, Utils.About_us, "text/html", "UTF-8", null);
        return binding.getRoot();
    }
}
