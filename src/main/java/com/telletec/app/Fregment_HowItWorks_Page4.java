/*
 * Supplies the fourth walkthrough page by inflating its layout and storing the host activity as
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

public class Fregment_HowItWorks_Page4 extends Fragment {
	
	 /**
	  * Holds the same key string as the other pages' constants.
	  */
	 public static final String EXTRA_MESSAGE4 = "EXTRA_MESSAGE";
	Context context;



    public static Fragment newInstance(String message) {
        Fregment_HowItWorks_Page4 f = new Fregment_HowItWorks_Page4();
        Bundle args = new Bundle(1);
        args.putString(EXTRA_MESSAGE4, "Hi4");
        f.setArguments(args);
        return f;
    }


    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 
		View v ;
		  v = inflater.inflate(R.layout.howitwork_page4, container, false);
		  
		  context=getActivity();
		 
		 
		   init(v);
		 
		 


		return v;
	}

    private void init(View v) {

    }

}
