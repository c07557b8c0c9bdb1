/*
 * Shows a settings-style help screen: onCreate takes the toolbar title from a "TITLE" intent
 * extra, falling back to "Settings", and colours the action bar and status bar. It fills a
 * vertical RecyclerView with HelpMenuAdapter and logs a page-load event. Callers build the extra
 * with createTitleBundle. The options menu is inflated only when BaseUrlProvider.MENU_HIDDEN is
 * false, and it handles the up arrow and a logout item.
 */
package com.calteria.activities;

import com.calteria.user.R;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.adapters.HelpMenuAdapter;
import com.calteria.utils.Analytics;
import com.calteria.utils.BaseUrlProvider;
import com.calteria.utils.CalteriaUtils;

public class AboutCalteriaActivity extends AppCompatActivity {

    /**
     * Builds the extras Bundle for starting this screen; the "TITLE" key must match the key
     * onCreate reads.
     */
    public static Bundle createTitleBundle(String title) {
        Bundle b = new Bundle();
        b.putString("TITLE", title);
        return b;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 as the enter animation means no incoming animation, so only the closing screen
        // slides down.
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_calteria_activty);
        // The fallback title used when the launching intent has no usable "TITLE" string.
        String title = "Settings";
        if(getIntent()!=null && getIntent().getStringExtra("TITLE")!=null){
            // When the intent carries a TITLE extra, it replaces the default. If the extra is
            // absent, the default is kept.
            title = getIntent().getStringExtra("TITLE");
        }
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (mToolbar != null) {
            // Assumes the toolbar layout contains tvActivityTitle; the text is set on this view
            // rather than through the action bar title.
            TextView tvActivityTitle = mToolbar.findViewById(R.id.tvActivityTitle);
            tvActivityTitle.setText(title);
            tvActivityTitle.setTextColor(getResources().getColor(android.R.color.white));

        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_main)));
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back_white);
        }

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Setting the status bar colour works only because the translucent flag is cleared and the
        // system-bar-background flag is added first.
        window.setStatusBarColor(getResources().getColor(R.color.color_main_dark));
        RecyclerView recycle = findViewById(R.id.recycle_menu);
        if (recycle != null) {
            recycle.setLayoutManager(new LinearLayoutManager(this));
            // The adapter receives this activity as its context; the menu rows come from
            // HelpMenuAdapter.
            recycle.setAdapter(new HelpMenuAdapter(this));
        }
        Analytics.logProfileAboutPageLoad("profile_page_load", null);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With MENU_HIDDEN set, no items are inflated, so the logout item never appears and its
        // branch below is never reached.
        if(!BaseUrlProvider.MENU_HIDDEN)
            getMenuInflater().inflate(R.menu.options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            // The up arrow goes through onBackPressed so it gets the same slide-down exit as the
            // system back button.
            onBackPressed();
        }else if(item.getItemId()==R.id.logout){
            CalteriaUtils.logout(this);
        }
        return super.onOptionsItemSelected(item);
    }
}
