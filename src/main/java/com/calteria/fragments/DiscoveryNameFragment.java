/*
 * Shows a single category name, taken from the fragment's arguments, in a text view.
 */
package com.calteria.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calteria.user.R;

public class DiscoveryNameFragment extends Fragment {

    private TextView nameTextView;
    private String categoryName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.discovery_name_fragment_layout, container, false);
        // Arguments must be set before the view is created; a missing CATEGORY_NAME entry gives
        // null.
        categoryName = getArguments().getString("CATEGORY_NAME");
        nameTextView = (TextView) view.findViewById(R.id.discovery_name_tv);
        nameTextView.setText(categoryName);
        return view;
    }
}
