/*
 * Shows the host activity's action bar and inflates the friends layout for this tab, keeping the
 * host activity as its context; the cast assumes the host is an AppCompatActivity, and the init
 * step does nothing with the inflated view.
 */
package com.telletec.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class WishList_Tab_Friends extends Fragment{
    Context context;
    ProgressBar bar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().show();
        View v = inflater.inflate(R.layout.fregment_friends, container,
                false);
        context = getActivity();
        init(v);
        return v;
    }

    private void init(View v) {

    }
}
