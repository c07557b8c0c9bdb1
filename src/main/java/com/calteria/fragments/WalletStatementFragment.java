/*
 * Inflates the wallet statement layout into a fragment and keeps a reference to its content view.
 */
package com.calteria.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calteria.R;

public class WalletStatementFragment extends Fragment {

    /**
     * Null until onCreateView runs.
     */
    public View contentView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework, which adds it to the
        // container.
        View view = inflater.inflate(R.layout.fragment_wallet_statement, container, false);
        contentView = view.findViewById(R.id.content_view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
