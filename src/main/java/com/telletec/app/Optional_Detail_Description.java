/*
 * Shows four description texts for a listing (summary, the space, other things to note, house
 * rules), lets the user edit each one on a separate screen, and hands all four back when the
 * screen is left. onCreate builds the custom action bar first, then init binds the views, fills
 * them from intent extras and shows or hides the summary section according to the calling type.
 * Tapping a row starts Optional_Detail_Description_Add with that row's heading, hint, property id
 * and current text. Edited text comes back through the static GET_DETAIL_ADD.GET_ADD, which writes
 * into TextView fields this instance shares as statics. Each of the five exit paths reads the four
 * current texts, passes them to Optional_Details.UNION_Return_Optional_Detail_Update_Desc for the
 * two known calling types, and finishes with a slide animation.
 */
package com.telletec.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Implements View.OnClickListener so the four rows registered in init share one onClick, which
 * tells them apart by view id.
 */
public class Optional_Detail_Description extends AppCompatActivity implements View.OnClickListener{

    String str_ed_value, str_heading, str_hint,Email;
    String get_str_description;
    /**
     * Property id read from the OPTIONAL_DETAILS_PRO_ID_1 extra and forwarded unchanged to every
     * editor launch as OPTIONAL_DETAILS_PRO_ID_2.
     */
    String str_p_id;
    /**
     * Drives both the summary visibility in init and whether the exit paths send values back. It
     * must be non-null, because init and every exit path call equals on it.
     */
    String get_str_calling_type;
    String get_str_space;
    String get_str_other_note;
    String get_str_house_rules;
    /**
     * Static application context, so GET_ADD can resolve string resources without an activity
     * instance. Because it is the application context, holding it does not keep any activity
     * alive.
     */
    static Context ctx;


    ActionBar actionBar;
    /**
     * One drawable, set to white in Actionbar_Menu and used as the action bar background.
     */
    ColorDrawable colorDrawable = new ColorDrawable();
    /**
     * These views are static so GET_DETAIL_ADD.GET_ADD can reach them. They point at the views of
     * the most recently created instance, which init() assigns, and are cleared when it is destroyed.
     */
    static TextView Tv_Over_view, Tv_Space, Tv_Other, Tv_House_rules,Tv_Summary;
    RelativeLayout Rl_overview, Rl_getting_around,Rl_Space,Rl_Summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optional_description);
        // Set before init so that ctx already exists by the time the static views become non-null,
        // which is the only state in which GET_ADD reads ctx.
        ctx = getApplicationContext();
        Actionbar_Menu();
        init();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared views only if they still belong to this instance. If a newer
        // instance's init has already replaced them, this instance's own view differs from the
        // static one and the newer references stay intact.
        if (Tv_Space == findViewById(R.id.textView1_optional_details_space_value)) {
            Tv_Over_view = null;
            Tv_Space = null;
            Tv_Other = null;
            Tv_House_rules = null;
            Tv_Summary = null;
        }
        super.onDestroy();
    }

    private void init() {

        // The layout ids do not follow the field names; onClick decides which heading each row
        // opens, for example the "nagi" layout opens other things to note.
        Rl_Space = (RelativeLayout) findViewById(R.id.relativeLayout_optional_details_heading);
        Rl_overview = (RelativeLayout) findViewById(R.id.relativeLayout_optional_details_nagi);
        Rl_getting_around = (RelativeLayout) findViewById(R.id.relativeLayout_optional_details_getting);
        Rl_Summary = (RelativeLayout) findViewById(R.id.relativeLayout_optional_details_heading_summary);

        Tv_Space = (TextView) findViewById(R.id.textView1_optional_details_space_value);
        // Tv_Over_view is the summary heading, while Tv_Summary holds the summary text; the two
        // are hidden and shown together with Rl_Summary.
        Tv_Over_view = (TextView) findViewById(R.id.textView1_optional_details_heading_summary);
        Tv_Other = (TextView) findViewById(R.id.textView1_optional_details_over_value);
        Tv_House_rules = (TextView) findViewById(R.id.textView1_optional_details_getting_around_value);
        Tv_Summary = (TextView) findViewById(R.id.textView1_optional_details_space_value_summary);

        Rl_Space.setOnClickListener(this);
        Rl_Summary.setOnClickListener(this);
        Rl_overview.setOnClickListener(this);
        Rl_getting_around.setOnClickListener(this);
        // Each hint is passed through Html.fromHtml inside small tags so it renders smaller than
        // normal text.
        Tv_Space.setHint(Html.fromHtml("<small>" + getResources().getString(R.string.the_space_hint) + "<small>"));
        Tv_Other.setHint(Html.fromHtml("<small>" + getResources().getString(R.string.other_things_to_note_hint) + "<small>"));
        Tv_House_rules.setHint(Html.fromHtml("<small>" + getResources().getString(R.string.house_rules_hint) + "<small>"));
        Tv_Summary.setHint(Html.fromHtml("<small>" + getResources().getString(R.string.optional_detail_des_add_hint) + "<small>"));

        // The activity must be started with extras, because getExtras returns null otherwise and
        // the first getString call would then throw. A missing key only yields null for that
        // field.
        Bundle extras = getIntent().getExtras();
        str_p_id = extras.getString("OPTIONAL_DETAILS_PRO_ID_1");
        get_str_description = extras.getString("OPTIONAL_DETAILS_desc");
        get_str_calling_type = extras.getString("OPTIONAL_DETAILS_Calling_Type");
        get_str_space = extras.getString("OPTIONAL_DETAILS_space");
        get_str_other_note = extras.getString("OPTIONAL_DETAILS_other_things");
        get_str_house_rules = extras.getString("OPTIONAL_DETAILS_house_rules");

        Log.e("str_p_id-------->", "" + str_p_id);
        Log.e("get_str_description-------->", "" + get_str_description);
        Log.e("get_str_space-------->", "" + get_str_space);
        Log.e("get_str_other_note-------->", "" + get_str_other_note);
        Log.e("get_str_house_rules-------->", "" + get_str_house_rules);
        Log.e("get_str_calling_type-------->", "" + get_str_calling_type);

        // "Optional_Detail" hides the summary heading and row, and "Edit_Item_Listed" shows them.
        // Any other value leaves the visibility the layout declares.
        if (get_str_calling_type.equals("Optional_Detail")) {

            Tv_Over_view.setVisibility(View.GONE);
            Rl_Summary.setVisibility(View.GONE);
        } else if (get_str_calling_type.equals("Edit_Item_Listed")) {

            Rl_Summary.setVisibility(View.VISIBLE);
            Tv_Over_view.setVisibility(View.VISIBLE);
        }
        // The texts are filled even when the summary row is hidden, so the summary value still
        // travels back unchanged on exit.
        Tv_Summary.setText(get_str_description);
        Tv_Space.setText(get_str_space);
        Tv_Other.setText(get_str_other_note);
        Tv_House_rules.setText(get_str_house_rules);
    }

    /**
     * Static holder that lets another screen write an edited value into this screen through the
     * static views, without needing a reference to the activity.
     */
    public static class GET_DETAIL_ADD {

        /**
         * Each check is a separate if, so a heading matching none of the four resources changes
         * nothing. When no live instance has assigned the static views, it changes nothing.
         */
        public static void GET_ADD(String int_add_value, String string) {
            if (Tv_Space == null) {
                return;
            }

            // The heading is compared with the same localized strings that onClick sends as
            // INT_ADD. For example, after the house rules row is tapped, a caller that echoes
            // R.string.house_rules back updates only Tv_House_rules. Changing one of these
            // resources therefore has to keep both sides equal.
            if (string.equals(ctx.getResources().getString(R.string.The_Space))) {

                Tv_Space.setText(int_add_value);
            }
            if (string.equals(ctx.getResources().getString(R.string.other_things_to_note))) {

                Tv_Other.setText(int_add_value);
            }
            if (string.equals(ctx.getResources().getString(R.string.house_rules))) {

                Tv_House_rules.setText(int_add_value);
            }
            if (string.equals(ctx.getResources().getString(R.string.summary))) {

                Tv_Summary.setText(int_add_value);
            }
        }
    }

    /**
     * Replaces the standard action bar with a white custom view whose title reads "description".
     * The title, the back image and the editor area each save the texts and close the screen.
     */
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.custom_actionbar_sub_details_1, null);

        TextView title = (TextView) view.findViewById(R.id.textView__custom_action_bar_sub_dis);
        title.setText(getString(R.string.description));

        ImageView share = (ImageView) view.findViewById(R.id.imageView1_sub_discover_share);
        share.setVisibility(View.GONE);
        // Unlike the payment screen, this editor area stays visible, so tapping it acts as a third
        // way to save and close.
        RelativeLayout editor = (RelativeLayout) view.findViewById(R.id.relative_custom_action_bar_profile_editor_2);

        ImageView sub_back = (ImageView) view.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
        // Tapping the title works as a done button and follows the same save-and-close path as
        // back.
        title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The texts are read at click time, so values already pushed in through GET_ADD
                // are included in what is sent back.
                String str_description = Tv_Summary.getText().toString();
                String str_space = Tv_Space.getText().toString();
                String str_other_note = Tv_Other.getText().toString();
                String str_house_rule = Tv_House_rules.getText().toString();

                // Both branches make the identical call. A calling type other than these two skips
                // the call, but the screen still finishes.
                if (get_str_calling_type.equals("Edit_Item_Listed")) {

                    Optional_Details.UNION_Return_Optional_Detail_Update_Desc.Price_return_Optional_Detail_Update_Desc(str_description, str_space, str_other_note, str_house_rule);

                } else if (get_str_calling_type.equals("Optional_Detail")) {

                    Optional_Details.UNION_Return_Optional_Detail_Update_Desc.Price_return_Optional_Detail_Update_Desc(str_description, str_space, str_other_note, str_house_rule);
                }
                finish();
                // The slide animation must be set right after finish so it applies to this closing
                // transition.
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });

        sub_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                String str_description = Tv_Summary.getText().toString();
                String str_space = Tv_Space.getText().toString();
                String str_other_note = Tv_Other.getText().toString();
                String str_house_rule = Tv_House_rules.getText().toString();

                if (get_str_calling_type.equals("Edit_Item_Listed")) {

                    Optional_Details.UNION_Return_Optional_Detail_Update_Desc.Price_return_Optional_Detail_Update_Desc(str_description, str_space, str_other_note, str_house_rule);

                } else if (get_str_calling_type.equals("Optional_Detail")) {

                    Optional_Details.UNION_Return_Optional_Detail_Update_Desc.Price_return_Optional_Detail_Update_Desc(str_description, str_space, str_other_note, str_house_rule);
                }
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        editor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                String str_description = Tv_Summary.getText().toString();
                String str_space = Tv_Space.getText().toString();
                String str_other_note = Tv_Other.getText().toString();
                String str_house_rule = Tv_House_rules.getText().toString();
                if (get_str_calling_type.equals("Edit_Item_Listed")) {

                    Optional_Details.UNION_Return_Optional_Detail_Update_Desc.Price_return_Optional_Detail_Update_Desc(str_description, str_space, str_other_note, str_house_rule);

                } else if (get_str_calling_type.equals("Optional_Detail")) {

                    Optional_Details.UNION_Return_Optional_Detail_Update_Desc.Price_return_Optional_Detail_Update_Desc(str_description, str_space, str_other_note, str_house_rule);
                }
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        actionBar.setCustomView(view);
        // Enables the up affordance, whose press reaches onOptionsItemSelected as
        // android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up button runs the same save-and-close steps as the action bar views and
            // hardware back.
            case android.R.id.home:

                String str_description = Tv_Summary.getText().toString();
                String str_space = Tv_Space.getText().toString();
                String str_other_note = Tv_Other.getText().toString();
                String str_house_rule = Tv_House_rules.getText().toString();

                if (get_str_calling_type.equals("Edit_Item_Listed")) {

                    Optional_Details.UNION_Return_Optional_Detail_Update_Desc.Price_return_Optional_Detail_Update_Desc(str_description, str_space, str_other_note, str_house_rule);

                } else if (get_str_calling_type.equals("Optional_Detail")) {

                    Optional_Details.UNION_Return_Optional_Detail_Update_Desc.Price_return_Optional_Detail_Update_Desc(str_description, str_space, str_other_note, str_house_rule);
                }
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);

                break;
        }
        // Returns false for every item, including after the up button has been handled.
        return false;
    }

    @Override
    public void onClick(View v) {

        // Each case opens the editor with the row's heading (INT_ADD), its hint, the property id
        // and the fixed calling type "Optional_Detail_Desc".
        switch (v.getId()) {

            case R.id.relativeLayout_optional_details_heading_summary:

                String strOverviewS = Tv_Summary.getText().toString();
                Intent intent_summary = new Intent(Optional_Detail_Description.this, Optional_Detail_Description_Add.class);
                intent_summary.putExtra("INT_ADD", getResources().getString(R.string.summary));
                intent_summary.putExtra("INT_ADD_Hint", getResources().getString(R.string.summary_hint));
                intent_summary.putExtra("OPTIONAL_DETAILS_PRO_ID_2", str_p_id);
                intent_summary.putExtra("INT_Calling_Type", "Optional_Detail_Desc");

                // INT_ADD_Value is added only when the row has text, so an empty row reaches the
                // editor with the key absent rather than as an empty string.
                if (!strOverviewS.equals("")) {
                    intent_summary.putExtra("INT_ADD_Value", strOverviewS);
                }
                startActivity(intent_summary);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            // The "nagi" layout edits other things to note.
            case R.id.relativeLayout_optional_details_nagi:

                String strOverviewO = Tv_Other.getText().toString();
                Intent intent_other = new Intent(Optional_Detail_Description.this, Optional_Detail_Description_Add.class);
                intent_other.putExtra("INT_ADD", getResources().getString(R.string.other_things_to_note));
                intent_other.putExtra("INT_ADD_Hint", getResources().getString(R.string.other_things_to_note_hint));
                intent_other.putExtra("OPTIONAL_DETAILS_PRO_ID_2", str_p_id);
                intent_other.putExtra("INT_Calling_Type", "Optional_Detail_Desc");

                if (!strOverviewO.equals("")) {
                    intent_other.putExtra("INT_ADD_Value", strOverviewO);
                }
                startActivity(intent_other);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            // The "heading" layout edits the space.
            case R.id.relativeLayout_optional_details_heading:

                String strOverview = Tv_Space.getText().toString();
                Intent intent = new Intent(Optional_Detail_Description.this, Optional_Detail_Description_Add.class);
                intent.putExtra("INT_ADD", getResources().getString(R.string.The_Space));
                intent.putExtra("INT_ADD_Hint", getResources().getString(R.string.the_space_hint));
                intent.putExtra("OPTIONAL_DETAILS_PRO_ID_2", str_p_id);
                intent.putExtra("INT_Calling_Type", "Optional_Detail_Desc");
                if (!strOverview.equals("")) {
                    intent.putExtra("INT_ADD_Value", strOverview);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            // The "getting" layout edits house rules.
            case R.id.relativeLayout_optional_details_getting:

                String strGetting_around = Tv_House_rules.getText().toString();
                Intent intent_getting_around = new Intent(Optional_Detail_Description.this, Optional_Detail_Description_Add.class);
                intent_getting_around.putExtra("INT_ADD", getResources().getString(R.string.house_rules));
                intent_getting_around.putExtra("INT_ADD_Hint", getResources().getString(R.string.house_rules_hint));
                intent_getting_around.putExtra("OPTIONAL_DETAILS_PRO_ID_2", str_p_id);
                intent_getting_around.putExtra("INT_Calling_Type", "Optional_Detail_Desc");
                if (!strGetting_around.equals("")) {
                    intent_getting_around.putExtra("INT_ADD_Value", strGetting_around);
                }
                startActivity(intent_getting_around);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A first HOME key press is consumed here and does nothing else.
        if ((keyCode == KeyEvent.KEYCODE_HOME) && (event.getRepeatCount() == 0)) {

            return true;
        }
        // Only the first BACK event (repeat count 0) saves and closes. Held-down repeats fall
        // through to return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            String str_description = Tv_Summary.getText().toString();
            String str_space = Tv_Space.getText().toString();
            String str_other_note = Tv_Other.getText().toString();
            String str_house_rule = Tv_House_rules.getText().toString();

            if (get_str_calling_type.equals("Edit_Item_Listed")) {

                Optional_Details.UNION_Return_Optional_Detail_Update_Desc.Price_return_Optional_Detail_Update_Desc(str_description, str_space, str_other_note, str_house_rule);

            } else if (get_str_calling_type.equals("Optional_Detail")) {

                Optional_Details.UNION_Return_Optional_Detail_Update_Desc.Price_return_Optional_Detail_Update_Desc(str_description, str_space, str_other_note, str_house_rule);
            }
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            return true;
        }
        // All other keys return false without calling super.
        return false;
    }
}
