/*
 * Supplies the first walkthrough page by inflating its layout; the adapter builds it with the
 * plain constructor, while newInstance offers a factory that attaches a one-entry argument bundle.
 */
package com.telletec.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Fregment_HowItWorks_Page1 extends Fragment {
    TextView Tv_Skip;
	Context context;
	 /**
	  * Argument key; Page2 to Page4 define constants holding this same string, so their arguments
	  * share one key.
	  */
	 public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";



    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 
		View v ;
		  v = inflater.inflate(R.layout.howitwork_page1, container, false);
		  
		  context=getActivity();

		   init(v);

		return v;
	}

    public static Fragment newInstance(String message) {
        Fregment_HowItWorks_Page1 f = new Fregment_HowItWorks_Page1();
        Bundle args = new Bundle(1);
        args.putString(EXTRA_MESSAGE, "Hi1");
        f.setArguments(args);
        return f;
    }

    private void init(View v) {

    }

}
