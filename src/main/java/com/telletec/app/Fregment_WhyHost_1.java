/*
 * Shows a three-page swipeable pager with a circle indicator and a layered background whose first
 * layer fades as the user swipes. onCreateView hides the support action bar and calls init, which
 * binds the views, sets the adapter and builds the Update runnable and swipeTimer. It then
 * attaches four click listeners: two open ListYourSpace and two replace the content frame with
 * Fregment_Discover. MyAdapter creates the page fragments and tags each page view with an index in
 * isViewFromObject, which the page transformer reads back. onDestroyView cancels the timer created
 * in init.
 */
package com.telletec.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.viewPagerIndicator.CirclePageIndicator;

import java.util.Timer;

public class Fregment_WhyHost_1 extends Fragment {

    Context context;
    TextView Tv_list;

    RelativeLayout relative_layout_whyhost;
    ActionBar actionBar;
    ImageView Iv_Navigate;
    RelativeLayout Rl_back;

    /**
     * This is the pager's own background, cast in init. The transformer drives the alpha of its
     * layer 0.
     */
    private LayerDrawable background;
    private ViewPager viewPager = null;
    private int numberOfViewPagerChildren = 3;
    /**
     * Update goes back to the first page when current_position reaches this value minus one, which
     * is 3.
     */
    private int numberOfViewPagerChildren1 = 4;
    private CirclePageIndicator pageindicator;
    Timer swipeTimer;
    /**
     * current_position is the index the next Update run shows. It starts at 0, the int field
     * default.
     */
    int current_position;
    Runnable Update;
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflatedView = inflater.inflate(R.layout.view_pager_whyhost, container, false);
        // The cast requires the host activity to be an AppCompatActivity; any other activity
        // throws ClassCastException here.
        actionBar=((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.hide();

        context = getActivity();
        // init must run before the listeners are set, because it assigns Tv_list,
        // relative_layout_whyhost, Iv_Navigate and Rl_back. Calling setOnClickListener on a null
        // field would throw.
        init(inflatedView);


            Fregment_Homepage.Trip_managment_state.meth("name");

        Tv_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ListYourSpace.class);
                intent.putExtra("CALLING_TYPE", "session_activity");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        relative_layout_whyhost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ListYourSpace.class);
                intent.putExtra("CALLING_TYPE", "session_activity");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // Iv_Navigate and Rl_back run the same steps. Each replaces content_frame with
        // Fregment_Discover using fades through the support manager, then pops the platform
        // manager's back stack.
        Iv_Navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment Fragment = null;
                Fragment = new Fregment_Discover();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fade_in_1, R.anim.fade_out_1);
                fragmentTransaction.replace(R.id.content_frame, Fragment);
                fragmentTransaction.commit();
                getActivity().getFragmentManager().popBackStack();
            }
        });

        Rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment Fragment = null;
                Fragment = new Fregment_Discover();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fade_in_1, R.anim.fade_out_1);
                fragmentTransaction.replace(R.id.content_frame, Fragment);
                fragmentTransaction.commit();
                getActivity().getFragmentManager().popBackStack();
            }
        });

        // The first argument, true, tells ViewPager to draw its pages in reverse order.
        viewPager
                .setPageTransformer(true, new ViewPager.PageTransformer() {

                    @Override
                    public void transformPage(View page, float position) {
                        float alpha = 0;
                        // Unboxing the tag needs isViewFromObject to have tagged this view
                        // already; a null tag would throw NullPointerException.
                        int pagePosition = (Integer) page.getTag(); // pagePosition
                        Drawable mDrawable = background.getDrawable(0);

                        // Every page writes to the same layer 0 drawable, so the page transformed
                        // last in a pass sets the alpha. For example, position 0.25 gives alpha
                        // 0.75, so setAlpha(191). Positions -1 and 1.3 give 0, and exactly 0 gives
                        // 255.
                        if (position <= -1.0F || position >= 1.0F) {
                            // off-screen
                            mDrawable.setAlpha(0);
                        } else if (position == 0.0F) {
                            mDrawable.setAlpha(255);
                        } else  {
                            // position is between -1.0F & 0.0F OR 0.0F & 1.0F
                            alpha = 1 - Math.abs(position);
                            mDrawable.setAlpha((int) (alpha * 255));
                        }
                    }
                });

        return inflatedView;
    }

    @Override
    public void onDestroyView() {
        // Timer.cancel drops any scheduled tasks. This relies on init having assigned swipeTimer,
        // and it runs before super.onDestroyView.
        swipeTimer.cancel();
        super.onDestroyView();
    }


    private void init(View inflatedView) {
        Rl_back = (RelativeLayout) inflatedView.findViewById(R.id.relative_layout__whylost1_heading_1_fre);
        Iv_Navigate = (ImageView) inflatedView.findViewById(R.id.imageButton_whylost1_navigate_1_fre);
        Tv_list = (TextView) inflatedView.findViewById(R.id.textView_howitworrk_signup1_fre);
        relative_layout_whyhost = (RelativeLayout) inflatedView.findViewById(R.id.relative_layout_whyhost1_fre);
        viewPager = (ViewPager) inflatedView.findViewById(R.id.login_mainpage_pager_whyhost_fre);
        pageindicator = (CirclePageIndicator) inflatedView.findViewById(R.id.loginmain_page_indicator_whyhost_fre);
        // The cast requires the pager background to be a LayerDrawable with at least three layers,
        // because getDrawable(2) is used just below.
        background = (LayerDrawable) viewPager.getBackground();

        // These are the starting alphas: layer 0 stays hidden until the transformer raises it, and
        // layer 2 is fully opaque.
        background.getDrawable(0).setAlpha(0);
        background.getDrawable(1).setAlpha(5);
        background.getDrawable(2).setAlpha(255);

        // Using the child fragment manager nests the page fragments inside this fragment. The
        // indicator is bound only after the adapter is set.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        pageindicator.setViewPager(viewPager);
        Update = new Runnable() {
            @Override
            public void run() {

                // The reset is checked before the post-increment. Starting from 0, successive runs
                // show 0, 1 and 2; when the count reaches 3 it resets to 0 and shows 0 again, so
                // the cycle covers pages 0 to 2.
                if (current_position == numberOfViewPagerChildren1 - 1) {
                    current_position = 0;

                }
                viewPager.setCurrentItem(current_position++, true);


            }
        };
        swipeTimer = new Timer();

    }

    /**
     * FragmentStatePagerAdapter calls getItem only for positions below getCount, so only positions
     * 0 to 2 are requested.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;

            // Each branch creates a fresh page, refreshes the indicator and sets the tap panel to
            // the red colour. All three branches use that same colour, and a position outside 0 to
            // 2 returns null.
            if (position == 0) {
                fragment = new Fregment_WhyHost_Page1();
                pageindicator.notifyDataSetChanged();
                relative_layout_whyhost.setBackgroundColor(context.getResources().getColor(R.color.red));
            }

            if (position == 1) {
                fragment = new Fregment_WhyHost_Page2();
                pageindicator.notifyDataSetChanged();
                relative_layout_whyhost.setBackgroundColor(context.getResources().getColor(R.color.red));

            }

            if (position == 2) {
                fragment = new Fregment_WhyHost_Page3();
                pageindicator.notifyDataSetChanged();
                relative_layout_whyhost.setBackgroundColor(context.getResources().getColor(R.color.red));
            }

            return fragment;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // Page1 views are tagged 0, Page2 views 1 and Page3 views 0. After tagging, the real
            // view-to-object match is left to the superclass.
            if (object instanceof Fregment_WhyHost_Page1) {
                view.setTag(Integer.valueOf(0));
            }

            if (object instanceof Fregment_WhyHost_Page2) {
                view.setTag(Integer.valueOf(1));
            }

            if (object instanceof Fregment_WhyHost_Page3) {
                view.setTag(Integer.valueOf(0));
            }
            return super.isViewFromObject(view, object);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * This configures the activity's platform action bar, not the support action bar hidden in
     * onCreateView. setDisplayOptions keeps only the custom-view flag, so the setters after it
     * turn home-as-up, home and title back on.
     */
    private void Custom_ActionBar() {
        getActivity().getActionBar().show();
        getActivity().getActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        getActivity().getActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = LayoutInflater.from(context);
        View v = inflator.inflate(R.layout.custom_actionbar_empty, null);
        TextView textView1 = (TextView) v.findViewById(R.id.textView1_custom_action_bar);

        textView1.setText(getString(R.string.why_host));

        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fregment_Homepage.Change.Method();

            }
        });

        getActivity().getActionBar().setCustomView(v);
        getActivity().getActionBar().setHomeButtonEnabled(false);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        getActivity().getActionBar().setDisplayShowHomeEnabled(true);
        getActivity().getActionBar().setDisplayShowTitleEnabled(true);

    }
}
