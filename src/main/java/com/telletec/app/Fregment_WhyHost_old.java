/*
 * Shows a swipeable three-page pager plus two tap targets that open ListYourSpace. onCreateView
 * hides the platform action bar, binds the tap targets through init and wires their listeners. The
 * pager is filled later, in onViewCreated, once the view exists: it uses the pages built by
 * getFragments and hands them to ViewPagerAdapter1 through the child fragment manager. onDetach
 * clears the child fragment manager field by reflection.
 */
package com.telletec.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.adapter.ViewPagerAdapter1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Fregment_WhyHost_old extends Fragment {

    Context context;
    TextView Tv_list;
    RelativeLayout relative_layout_whyhost;
    /**
     * fragments is reassigned each time onViewCreated runs, so a recreated view gets new page
     * instances.
     */
    List<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflatedView = inflater.inflate(R.layout.whyhost, container, false);
        context=getActivity();

        getActivity().getActionBar().hide();

        init(inflatedView);

        Tv_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),ListYourSpace.class);
                intent.putExtra("CALLING_TYPE","session_activity");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        relative_layout_whyhost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),ListYourSpace.class);
                intent.putExtra("CALLING_TYPE","session_activity");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        return inflatedView;
    }

    private void init(View inflatedView)
    {
        Tv_list=(TextView) inflatedView.findViewById(R.id.textView_howitworrk_signup);
        relative_layout_whyhost=(RelativeLayout) inflatedView.findViewById(R.id.relative_layout_whyhost);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        fragments = getFragments();
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager_whyhost);
                // The child fragment manager nests the pages inside this fragment, and
                // setCurrentItem(0) starts on the first page.
                viewPager.setAdapter(new ViewPagerAdapter1(getChildFragmentManager(), fragments));
               viewPager.setCurrentItem(0);
    }

    private List<Fragment> getFragments()
    {

        //Creating fragments instance
        Fregment_WhyHost_Page1 frment1 = (Fregment_WhyHost_Page1) Fregment_WhyHost_Page1.newInstance( "Fragment 1");
       Fregment_WhyHost_Page2 frment2 = (Fregment_WhyHost_Page2) Fregment_WhyHost_Page2.newInstance( "Fragment 2");
         Fregment_WhyHost_Page3 frment3 = (Fregment_WhyHost_Page3) Fregment_WhyHost_Page3.newInstance( "Fragment 3");

       //adding data into fragment arrarList
        List<Fragment> fList = new ArrayList<Fragment>();
        // The list holds Page1, Page2 and Page3 in that order. The labels passed to newInstance
        // are not stored, because each newInstance writes "Hi1".
        fList.add(frment1);
        fList.add(frment2);
        fList.add(frment3);

       return fList;


    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // This reads Fragment's private mChildFragmentManager field and sets it to null, so
            // the detached fragment keeps no reference to its child manager. If the field name is
            // missing or access fails, the exception is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
