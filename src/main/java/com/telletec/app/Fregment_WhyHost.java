/*
 * Shows an auto-cycling image slideshow with captions, plus two tap targets that open
 * ListYourSpace. onCreateView first sets up the activity's platform action bar, then calls init to
 * bind the views and fill the slider, and only then attaches the click listeners, because those
 * listeners use the fields that init assigns. A tap on any slide is passed to onSliderClick, which
 * swaps the content frame to Fregment_Discover.
 */
package com.telletec.app;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.HashMap;

public class Fregment_WhyHost extends Fragment implements BaseSliderView.OnSliderClickListener {
    private SliderLayout mDemoSlider;
    Context context;
    TextView Tv_list;
    RelativeLayout relative_layout_whyhost;
    ActionBar actionBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflatedView = inflater.inflate(R.layout.view_pager_auto_slide,container, false);
        // context must be set before Custom_ActionBar and init run, since both use it, for
        // LayoutInflater.from and for the TextSliderView constructor.
        context=getActivity();

        Custom_ActionBar();

        init(inflatedView);

        Tv_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both listeners start ListYourSpace in the same way: they tag CALLING_TYPE as
                // session_activity and apply the enter and exit animations after the activity is
                // started.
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
        mDemoSlider=(SliderLayout) inflatedView.findViewById(R.id.slider);

        Tv_list=(TextView) inflatedView.findViewById(R.id.textView_howitworrk_signup);
        relative_layout_whyhost=(RelativeLayout) inflatedView.findViewById(R.id.relative_layout_whyhost);

        // The caption is the key and the drawable id is the value. HashMap iteration order is not
        // defined, so the slides can appear in any order relative to the puts below. Two identical
        // captions would keep only the later image.
        HashMap<String,Integer> file_maps = new HashMap<String, Integer>();


        file_maps.put("become a host and bring the world to your doorstep",R.drawable.off_11);
        file_maps.put("earn money to pay the bills and plans your next vacation",R.drawable.off_124);
        file_maps.put("join our community and create a more welcoming world, one home at a time",R.drawable.off_1_2);

        for(String name : file_maps.keySet()){
            TextSliderView textSliderView = new TextSliderView(context);
            // Each slide shows its caption over an image scaled with Fit, and routes clicks to
            // onSliderClick on this fragment.
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.getBundle()
                    .putString("extra",name);

            mDemoSlider.addSlider(textSliderView);
        }

        // The slider uses the accordion transition, a bottom-centre indicator and a description
        // animation, with 3500 ms between slide changes.
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(3500);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        Fragment Fragment=null;
        Fragment = new Fregment_Discover();
        // The replace goes through the support fragment manager with fade animations. It adds
        // nothing to the back stack before commit.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in_1, R.anim.fade_out_1);
        fragmentTransaction.replace(R.id.content_frame,Fragment );
        fragmentTransaction.commit();
        // This pops the back stack of the activity's platform fragment manager, which is a
        // separate manager from the support one used for the replace above.
        getActivity().getFragmentManager().popBackStack();

    }


    private void Custom_ActionBar()
    {
        getActivity().getActionBar().show();
        // setDisplayOptions replaces every display flag with the custom-view flag alone, so the
        // setters that follow turn home-as-up, home and title back on one by one.
        getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActivity().getActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflator =  LayoutInflater.from(context);
        // The view is inflated with no parent, because setCustomView below is what places it in
        // the action bar.
        View v = inflator.inflate(R.layout.custom_actionbar_empty, null);
        TextView textView1=(TextView) v.findViewById(R.id.textView1_custom_action_bar);

        textView1.setText(getString(R.string.Why_Host));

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
        // A transparent icon keeps the home area enabled while showing no visible icon image.
        getActivity().getActionBar().setIcon(android.R.color.transparent);
        getActivity().getActionBar().setDisplayShowTitleEnabled(true);
    }
}
