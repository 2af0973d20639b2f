/*
 * Inflates the whyhost_page2 layout as one page of the pager and records the activity as context
 * before passing the view to init.
 */
package com.telletec.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fregment_WhyHost_Page2 extends Fragment {

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflatedView = inflater.inflate(R.layout.whyhost_page2, container, false);
        context = getActivity();
        init(inflatedView);

        return inflatedView;
    }

    /**
     * Builds the page with a one-entry arguments bundle. EXTRA_MESSAGE always holds "Hi1",
     * whatever message is passed in.
     */
    public static Fragment newInstance(String message) {
        Fragment fragment = new Fregment_WhyHost_Page2();
        Bundle args = new Bundle(1);
        args.putString(EXTRA_MESSAGE, "Hi1");
        fragment.setArguments(args);
        return fragment;
    }

    private void init(View inflatedView)
    {

    }
}
