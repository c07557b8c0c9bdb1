/*
 * Shows the terms of use by loading a fixed web address into the layout's WebView on creation,
 * with no toolbar or in-page back handling.
 */
package com.calteria.activities;

import com.calteria.user.R;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class TermsAndConditionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_and_condition);

        WebView webView = findViewById(R.id.activity_terms_and_condition_web_view);

        webView.loadUrl("https://s3-ap-southeast-1.amazonaws.com/shopfast/ShopfastTermsofUse.html");
    }
}
