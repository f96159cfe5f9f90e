/*
 * Loads the stored FAQ HTML into the web view and starts the tutorial screen from the button.
 */
package com.belsalin.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsalin.R;
import com.belsalin.databinding.FragmentHelpBinding;
import com.belsalin.ui.SplashActivity;
import com.belsalin.ui.TutorialBeforeLogin;
import com.belsalin.utils.Utils;

/**
 * The drawer's Help page: the tenant's FAQ (HTML stored in Utils.FAQ by Splash) and a button
 * that shows the app tutorial again.
 */
public class HelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHelpBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false);
        // With a null base URL, the HTML is shown as given and decoded as UTF-8.
        binding.webView.loadDataWithBaseURL(null, Utils.FAQ, "text/html", "UTF-8", null);
        binding.btnTutorial.setTypeface(SplashActivity.Lato_Bold);
        binding.btnTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TutorialBeforeLogin.class);
                // Both flags are sent as the strings "0" and "1", not as booleans, so the tutorial
                // has to read them with getStringExtra to see that it was opened from Help.
                intent.putExtra("isFromSplash", "0");
                intent.putExtra("isFromHelp", "1");
                startActivity(intent);
            }
        });
        return binding.getRoot();
    }
}
