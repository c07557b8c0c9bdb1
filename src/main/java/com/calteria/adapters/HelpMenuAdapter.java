/*
 * Shows a fixed list of four help menu rows in a RecyclerView and opens a web page screen when a
 * row is tapped. The adapter binds each row's label from the resource array by position and stores
 * that position in the holder, and the holder's click handler uses the stored position to choose
 * the page. The first two rows read their address from configuration preferences, while the last
 * two use fixed addresses. Each opened page slides in from the right and is titled with the tapped
 * row's label.
 */
package com.calteria.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.R;
import com.calteria.activities.WebPageActivity;
import com.calteria.preferences.ConfigPreferences;

public class HelpMenuAdapter extends RecyclerView.Adapter {

  // Menu labels; the index also selects the page opened on click.
  public int[] labelResIds = {R.string.terms_and_conditions,
          R.string.privacy_policy, R.string.about_us, R.string.contact_us};

  public Activity activity;

  public HelpMenuAdapter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public int getItemViewType(int position) {
    // Every row uses the same layout, so one view type covers all positions.
    return 0;
  }

  @Override
  public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_menu, parent, false);
    return new MenuViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((MenuViewHolder) holder, position);
  }

  public void bindItem(MenuViewHolder holder, int position) {
    // onClick reads this later; a recycled holder has it overwritten on each rebind, so a tap uses
    // the row it currently shows.
    holder.position = position;
    holder.titleView.setText(activity.getString(labelResIds[position]));
  }

  @Override
  public int getItemCount() {
    // Adding a label adds a row, but onClick only handles positions 0 to 3, so a fifth row would
    // show yet do nothing when tapped.
    return labelResIds.length;
  }

  public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView titleView;
    public int position;

    public MenuViewHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.txt_title);
      // The holder itself handles taps on the whole row.
      itemView.setOnClickListener(MenuViewHolder.this);
    }

    @Override
    public void onClick(View v) {
      if (position == 0) {
        String termsUrl = ConfigPreferences.INSTANCE.getTermsUrl();
        // A null or empty terms address skips the launch, so the tap is ignored.
        if (!TextUtils.isEmpty(termsUrl)) {
          Intent intent = new Intent(activity, WebPageActivity.class);
          intent.putExtras(WebPageActivity.createArgs(termsUrl, activity.getString(labelResIds[position])));
          activity.startActivity(intent);
          // Passing 0 as the exit animation leaves the current screen without an animation.
          activity.overridePendingTransition(R.anim.slide_in_right, 0);
        }
      } else if (position == 1) {
        String privacyUrl = ConfigPreferences.INSTANCE.getPrivacyUrl();
        if (!TextUtils.isEmpty(privacyUrl)) {
          Intent intent = new Intent(activity, WebPageActivity.class);
          intent.putExtras(WebPageActivity.createArgs(privacyUrl, activity.getString(labelResIds[position])));
          activity.startActivity(intent);
          activity.overridePendingTransition(R.anim.slide_in_right, 0);
        }
      } else if (position == 2) {
        // The about and contact rows have no empty check because their addresses are fixed
        // strings.
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtras(WebPageActivity.createArgs("https://company.example/about.html", activity.getString(labelResIds[position])));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, 0);
      } else if (position == 3) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtras(WebPageActivity.createArgs("https://company.example/contact.html", activity.getString(labelResIds[position])));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, 0);
      }
    }
  }
}
