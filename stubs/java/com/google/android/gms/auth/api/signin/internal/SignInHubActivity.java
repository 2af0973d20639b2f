// Stand-in for play-services-auth's Google account screen (SignInHubActivity): offers the signed-in Google user of the
// social profile settings file (system property "social.profile", default stubs/social-profile.properties); tapping
// it hands that account back (e-mail only when the options asked for it), backing out hands back RESULT_CANCELED.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SignInHubActivity extends Activity {
    public static final String REQUEST_EMAIL = "requestEmail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("social.profile", "stubs/social-profile.properties"))) {
            p.load(in);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String name = p.getProperty("first_name") + " " + p.getProperty("last_name");
        String email = p.getProperty("email_address");
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Choose an account");
        screen.addView(title);
        Button account = new Button(this);
        account.setText(name + "\n" + email);
        account.setOnClickListener(v -> {
            Intent data = new Intent().putExtra("id", p.getProperty("id")).putExtra("displayName", name)
                    .putExtra("photoUrl", p.getProperty("picture_url"));
            if (getIntent().getBooleanExtra(REQUEST_EMAIL, false)) data.putExtra("email", email);
            setResult(RESULT_OK, data);
            finish();
        });
        screen.addView(account);
        setContentView(screen);
    }
}
