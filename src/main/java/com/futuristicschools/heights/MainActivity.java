package com.futuristicschools.heights;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.normenia.global.PolicyDialogWebView;

/**
 * Launcher screen: one button for each of the two texts that PolicyDialogWebView shows.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager shows a dialog that was open by itself.
        setContentView(R.layout.activity_main);
        findViewById(R.id.terms_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPolicy("1");
            }
        });
        findViewById(R.id.privacy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPolicy("2");
            }
        });
    }

    void showPolicy(String policyType) {
        Bundle args = new Bundle();
        args.putString("url", policyType);
        PolicyDialogWebView dialog = new PolicyDialogWebView();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "policy");
    }
}
