/*
 * Shows the same four-page walkthrough as Fregment_Activity_HowItWorks_1_Home, but the pager also
 * advances itself on a timer, and leaving through the back image or header saves a session marker
 * and opens Fregment_Homepage. A Timer thread posts the Update runnable to a main-thread Handler.
 * Update reads current_position, which the page transformer keeps at one past the current item, so
 * each tick moves one page forward and wraps after the last. The adapter tags page views with
 * their background layer index and tints the sign-in bar per page. onDestroy stops the timer and
 * removes any pending posts.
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
import java.util.TimerTask;

public class Fregment_HowItWorks_1 extends FragmentActivity {
    private ViewPager viewPager;
    private CirclePageIndicator pageindicator;
    ActionBar actionBar;
    private LayerDrawable background;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Kept by the page transformer at getCurrentItem()+1 and used by Update as the next page to
     * show; it runs from 1 to 4, and 4 means wrap.
     */
    int current_position;
    String Email,Name;
    RelativeLayout RL,Rl_back;
    ImageView Iv_Navigate;
    TextView Tv_SignIn,Tv_SignUp;
    Timer swipeTimer;
    Runnable Update;
    /**
     * Static handle on the live instance, set in onCreate and cleared in onDestroy only while it
     * still points to this instance.
     */
    public static Fregment_HowItWorks_1 fa1;

    /**
     * Created during field initialization on the thread that builds the activity, so Update posted
     * through it runs on the main thread, where the pager may be touched.
     */
    final Handler handler = new Handler();
    private int numberOfViewPagerChildren = 4;
    /**
     * Wrap threshold: Update resets current_position to 0 when it equals this minus one, that is
     * 4, one past the last page index 3.
     */
    private int numberOfViewPagerChildren1 = 4+1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pager_howitwork);
        fa1=Fregment_HowItWorks_1.this;
        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();
        Email = preferences.getString("UserEmail", "");
        Name = preferences.getString("UserName_f", "");

        Log.e("Name------------>",""+Name);
        Log.e("shared_Email------------>",""+Email);
        init();
        Tv_SignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Fregment_HowItWorks_1.this,My_Signup_Signin.class);
                in.putExtra("Login_Callling", "Normal");
                startActivity(in);
                overridePendingTransition(R.anim.enter, R.anim.exit);

            }
        });
        Tv_SignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Fregment_HowItWorks_1.this,My_Signup_Signin.class);
                in.putExtra("Login_Callling", "Normal");
                startActivity(in);
                overridePendingTransition(R.anim.enter, R.anim.exit);

            }
        });

        Iv_Navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes the "sess" marker synchronously, so it is stored before
                // Fregment_Homepage starts and this screen finishes.
                editor.putString("sess","session");
                editor.commit();
                Intent in = new Intent(Fregment_HowItWorks_1.this,Fregment_Homepage.class);
                startActivity(in);
                finish();
                overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
            }
        });
        Rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("sess","session");
                editor.commit();
                Intent in = new Intent(Fregment_HowItWorks_1.this,Fregment_Homepage.class);
                startActivity(in);
                finish();
                overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
            }
        });

        // Fades the background layer belonging to each page in and out while swiping
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // The tag comes from MyAdapter.isViewFromObject: 3 for the first page down to 0
                // for the fourth, matching the layer indexes in the LayerDrawable.
                int pos = (int) page.getTag();
                // This also sets the auto-advance counter to the page after the current item.
                current_position=viewPager.getCurrentItem()+1;
                Drawable drawable = background.getDrawable(pos);
                // Pages with |position| >= 1 get a transparent layer, and the centered page gets
                // an opaque one.
                if(position <= -1.f || position >= 1.f) {
                    drawable.setAlpha(0);
                }
                else if( position == 0f ) {
                    drawable.setAlpha(255);
                }
                else {
                    // Linear fade: position 0.5 gives 255 - 127.5 = 127.5, cast down to 127, and
                    // position -0.25 gives 191.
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
        // The sign-in bar shows only when no user name is stored, that is when the empty default
        // comes back.
        if(!Name.equals("")) {
            RL.setVisibility(View.GONE);
        }else{
            RL.setVisibility(View.VISIBLE);
        }
        // The cast needs a LayerDrawable background with at least four layers; layer 3 belongs to
        // the first page, so only it starts opaque.
        background = (LayerDrawable) viewPager.getBackground();
        background.getDrawable(0).setAlpha(5);
        background.getDrawable(1).setAlpha(5);
        background.getDrawable(2).setAlpha(5);
        background.getDrawable(3).setAlpha(255);


        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        pageindicator.setViewPager(viewPager);

        Update = new Runnable() {
            public void run() {
                // On page 3 the transformer leaves current_position at 4, so it resets to 0 and
                // the pager scrolls back to the first page; on page 1 it is 2, so the pager moves
                // to page 2 and the counter becomes 3.
                if (current_position ==numberOfViewPagerChildren1-1) {
                    current_position=0;
                }

                viewPager.setCurrentItem(current_position++, true);
            }
        };
        // Auto-advances the pager on the UI thread
        swipeTimer = new Timer();
        // The first tick comes after 1500 ms, then one every 6400 ms; the TimerTask runs on the
        // timer's own thread, so it posts to handler instead of touching viewPager directly.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1500, 6400);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // HOME with no repeat is consumed; a repeated HOME falls into the BACK case, fails its
        // repeat test too, and returns false from default.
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
        // The timer is cancelled first so no new posts are made, then any Update already queued is
        // removed, so the pager is not moved after destruction.
        swipeTimer.cancel();
        handler.removeCallbacks(Update);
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
            // Maps Page1 to layer 3 through Page4 to layer 0 on every lookup; the result still
            // comes from the default check.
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
                // Each created page refreshes the indicator and colours the sign-in bar yellow,
                // red, blue or orange for positions 0 to 3; the bar keeps the colour of the page
                // created last, and the pager also creates pages next to the visible one.
                pageindicator.notifyDataSetChanged();
                RL.setBackgroundColor(getResources().getColor(R.color.how_it_work_color_yellow));
            }
            if(pos == 1) {
                currentFragment = new Fregment_HowItWorks_Page2();
                pageindicator.notifyDataSetChanged();
                RL.setBackgroundColor(getResources().getColor(R.color.how_it_work_color_red));
            }
            if(pos == 2) {
                currentFragment = new Fregment_HowItWorks_Page3();
                pageindicator.notifyDataSetChanged();
                RL.setBackgroundColor(getResources().getColor(R.color.how_it_work_color_blue));
            }
            if(pos == 3) {
                currentFragment = new Fregment_HowItWorks_Page4();
                pageindicator.notifyDataSetChanged();
                RL.setBackgroundColor(getResources().getColor(R.color.how_it_work_color_orange));
            }

            // Any position other than 0 to 3 would return null, but getCount limits positions to
            // that range.
            return currentFragment;
        }

        @Override
        public int getCount() {

            return numberOfViewPagerChildren;
        }

    }


}
