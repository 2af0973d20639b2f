/*
 * Shows a four-page swipeable walkthrough whose pager background is a stack of four layers, one
 * per page, that cross-fade as pages move. onCreate reads the stored user name and email from the
 * "Renters" preferences. init then finds the views, shows or hides the sign-in bar, sets the
 * starting layer alphas and attaches the adapter and indicator, before the click handlers and page
 * transformer are wired. The adapter tags each page view with its layer index, and the transformer
 * reads that tag to pick which layer to fade. The sign-in and sign-up texts both open
 * My_Signup_Signin, while the back image, the header and the back key close the screen.
 */
package com.telletec.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.viewPagerIndicator.CirclePageIndicator;

import java.util.Timer;

public class Fregment_Activity_HowItWorks_1_Home extends FragmentActivity {
    private ViewPager viewPager;
    private CirclePageIndicator pageindicator;
    ActionBar actionBar;
    private LayerDrawable background;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Set by the page transformer to the layer tag of the page it last transformed, and read and
     * advanced by Update.
     */
    int current_position;
    String Email,Name;
    RelativeLayout RL,Rl_back;
    ImageView Iv_Navigate;
    TextView Tv_SignIn,Tv_SignUp;
    Timer swipeTimer;
    Runnable Update;
    /**
     * Static handle on the live instance, set in onCreate and cleared in onDestroy.
     */
    public static Fregment_Activity_HowItWorks_1_Home fa1;

    Handler handler = new Handler();
    private int numberOfViewPagerChildren = 4;
    /**
     * One past the page count; Update compares current_position with this value minus one, that is
     * 4, to wrap back to the first page.
     */
    private int numberOfViewPagerChildren1 = 4+1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pager_howitwork);
        fa1=Fregment_Activity_HowItWorks_1_Home.this;
        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();
        Email = preferences.getString("UserEmail", "");
        Name = preferences.getString("UserName_f", "");

        Log.e("Name------------>",""+Name);
        Log.e("shared_Email------------>",""+Email);
        // init must run before the listeners below because it assigns every view field they use,
        // and it reads Name, so the preference reads above must come first.
        init();
        Tv_SignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Fregment_Activity_HowItWorks_1_Home.this,My_Signup_Signin.class);
                // Sign-in and sign-up both pass "Normal" under "Login_Callling", so the target
                // screen gets the same input from either text.
                in.putExtra("Login_Callling", "Normal");
                startActivity(in);
                overridePendingTransition(R.anim.enter, R.anim.exit);

            }
        });
        Tv_SignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Fregment_Activity_HowItWorks_1_Home.this,My_Signup_Signin.class);
                in.putExtra("Login_Callling", "Normal");
                startActivity(in);
                overridePendingTransition(R.anim.enter, R.anim.exit);

            }
        });

        Iv_Navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the screen; no preference is written, unlike the same control in
                // Fregment_HowItWorks_1.
                finish();
            }
        });
        Rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fades the background layer belonging to each page in and out while swiping
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // The tag comes from MyAdapter.isViewFromObject and is this page's layer index in
                // the LayerDrawable: 3 for the first page down to 0 for the last.
                int pos = (int) page.getTag();
                current_position=pos;
                Drawable drawable = background.getDrawable(pos);
                // A page one full width or more off-center gets a transparent layer, and the
                // centered page gets an opaque one.
                if(position <= -1.f || position >= 1.f) {
                    drawable.setAlpha(0);
                }
                else if( position == 0f ) {
                    drawable.setAlpha(255);
                }
                else {
                    // In between, alpha falls linearly with distance: position 0.5 gives 255 -
                    // 127.5 = 127.5, cast to 127, and position -0.25 gives 191.
                    float computed = 255.0f - Math.abs((position*255.0F));
                    drawable.setAlpha((int)computed);
                }
            }
        });
    }

    private void init() {
        Rl_back = (RelativeLayout) findViewById(R.id.relative_layout__whylost1_heading_1_freg);
        Iv_Navigate = (ImageView) findViewById(R.id.imageButton_whylost1_navigate_1_freg);
        RL=(RelativeLayout)findViewById(R.id.relative_layout_howitworksignin_freg);
        Tv_SignIn=(TextView)findViewById(R.id.textView_howitworrk_signin_freg);
        Tv_SignUp=(TextView)findViewById(R.id.textView_howitworrk_signup_freg);
        viewPager = (ViewPager)findViewById(R.id.login_mainpage_pager_freg);
        pageindicator = (CirclePageIndicator)findViewById(R.id.loginmain_page_indicator_freg);
        // The bar is hidden when a user name is stored and shown when the value is missing, which
        // reads as the empty default.
        if(!Name.equals("")) {
            RL.setVisibility(View.GONE);
        }else{
            RL.setVisibility(View.VISIBLE);
        }
        // The cast needs the pager's layout background to be a LayerDrawable with at least four
        // layers, indexed 0 to 3.
        background = (LayerDrawable) viewPager.getBackground();
        // Layer 3 belongs to the first page, so it starts opaque while the other layers start
        // nearly transparent at alpha 5 of 255.
        background.getDrawable(0).setAlpha(5);
        background.getDrawable(1).setAlpha(5);
        background.getDrawable(2).setAlpha(5);
        background.getDrawable(3).setAlpha(255);


        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        pageindicator.setViewPager(viewPager);

        Update = new Runnable() {
            public void run() {
                // If current_position is 4 it resets to 0; the pager then scrolls to
                // current_position and the counter is incremented after the call, so 2 shows page
                // 2 and leaves 3.
                if (current_position ==numberOfViewPagerChildren1-1) {
                    current_position=0;
                }

                viewPager.setCurrentItem(current_position++, true);
            }
        };



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // HOME with no repeat is consumed; a repeated HOME falls through to the BACK case, whose
        // repeat test also fails, and reaches default, returning false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                if (event.getRepeatCount() == 0) {
                    return true;
                }

            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    finish();
                    overridePendingTransition(R.anim.left_right, R.anim.right_left);
                    return true;
                }
            default:
                return false;
        }

    }

    @Override
    protected void onDestroy() {
        // Cleared only while the static still refers to this instance, so destroying an older
        // instance does not drop a newer one's reference.
        if (fa1 == this) {
            fa1 = null;
        }
        super.onDestroy();
    }

    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        // Tags each page view with the index of its background layer
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Tags are reapplied on every lookup, mapping Page1 to layer 3 through Page4 to layer
            // 0, before the default view-to-fragment check decides the result.
            if(object instanceof Fregment_HowItWorks_Page1) {
                view.setTag(3);
            }

            if(object instanceof Fregment_HowItWorks_Page2) {
                view.setTag(2);
            }
            if(object instanceof Fregment_HowItWorks_Page3) {
                view.setTag(1);
            }
            if(object instanceof Fregment_HowItWorks_Page4) {
                view.setTag(0);
            }

            return super.isViewFromObject(view, object);

        }

        @Override
        public Fragment getItem(int pos) {
            Fragment currentFragment = null;
            if(pos == 0) {
                currentFragment = new Fregment_HowItWorks_Page1();
                // Each page creation refreshes the indicator and sets the sign-in bar's
                // background; every position uses the same red here, so the bar does not change
                // per page.
                pageindicator.notifyDataSetChanged();
                RL.setBackgroundColor(getResources().getColor(R.color.how_it_work_color_red));

            }
            if(pos == 1) {
                currentFragment = new Fregment_HowItWorks_Page2();
                pageindicator.notifyDataSetChanged();
                RL.setBackgroundColor(getResources().getColor(R.color.how_it_work_color_red));

            }
            if(pos == 2) {
                currentFragment = new Fregment_HowItWorks_Page3();
                pageindicator.notifyDataSetChanged();
                RL.setBackgroundColor(getResources().getColor(R.color.how_it_work_color_red));

            }
            if(pos == 3) {
                currentFragment = new Fregment_HowItWorks_Page4();
                pageindicator.notifyDataSetChanged();
                RL.setBackgroundColor(getResources().getColor(R.color.how_it_work_color_red));

            }

            // Any position other than 0 to 3 would return null, but getCount keeps positions in
            // that range.
            return currentFragment;
        }

        @Override
        public int getCount() {

            return numberOfViewPagerChildren;
        }

    }


}
