/*
 * Opens the help web page in an external viewer as soon as the fragment's view is requested, after
 * showing the host activity's action bar, then returns the base Fragment's default view.
 */
package com.telletec.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fregment_Help extends Fragment {

    Context context;
    public String AndroidUid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getActionBar().show();
        context = getActivity();
        init();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // Opens the help page in the browser
    private void init() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW with a web address lets the system pick an app, such as a browser, to open
        // it.
        i.setData(Uri.parse("https://www.rental-app.example/mobile_pages/help"));
        startActivity(i);
    }


}
