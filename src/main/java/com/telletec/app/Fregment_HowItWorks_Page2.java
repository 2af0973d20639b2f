/*
 * Supplies the second walkthrough page: onCreateView inflates its layout and stores the host
 * activity as context, then init looks up one relative layout in the inflated view; newInstance
 * builds an instance with a one-entry argument bundle.
 */
package com.telletec.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class Fregment_HowItWorks_Page2 extends Fragment {

	Context context;
	 /**
	  * Holds the same key string as the other pages' constants.
	  */
	 public static final String EXTRA_MESSAGE2 = "EXTRA_MESSAGE";
     RelativeLayout Rl_ani;

    public static Fragment newInstance(String message) {
        Fregment_HowItWorks_Page2 f = new Fregment_HowItWorks_Page2();

        Bundle args = new Bundle(1);
        args.putString(EXTRA_MESSAGE2, "Hi2");
        f.setArguments(args);
        return f;
    }


    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 
		View v ;
		   v = inflater.inflate(R.layout.howitwork_page2, container, false);
		  
		  context=getActivity();

		    init(v);
		   
		 
		 

		return v;
	}

    private void init(View v) {

        // Looked up in the page's own inflated view, so it is only available after onCreateView
        // has inflated the layout.
        Rl_ani =(RelativeLayout)v.findViewById(R.id.relative_layout_howitwork1_all_2);

    }
	
	
}
