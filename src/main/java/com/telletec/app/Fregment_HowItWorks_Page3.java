/*
 * Supplies the third walkthrough page by inflating its layout and storing the host activity as
 * context; newInstance builds an instance whose arguments hold one string under the shared
 * "EXTRA_MESSAGE" key.
 */
package com.telletec.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fregment_HowItWorks_Page3 extends Fragment {
	
	Context context;
	 /**
	  * Holds the same key string as the other pages' constants.
	  */
	 public static final String EXTRA_MESSAGE3 = "EXTRA_MESSAGE";

    public static Fragment newInstance(String message) {
        Fregment_HowItWorks_Page3 f = new Fregment_HowItWorks_Page3();
        Bundle args = new Bundle(1);
        args.putString(EXTRA_MESSAGE3, "Hi3");
        f.setArguments(args);
        return f;
    }


    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 
		View v ;
		  v = inflater.inflate(R.layout.howitwork_page3, container, false);
		  
		  context=getActivity();
		 
		 
		   init(v);
		 
		 


		return v;
	}

    private void init(View v) {

    }

}
