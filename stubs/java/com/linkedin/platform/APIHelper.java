// Stand-in for the LinkedIn Mobile SDK's APIHelper (not served): answers GET people/~:(fields) for the signed-in user
// from the social profile settings file (system property "social.profile", default stubs/social-profile.properties;
// field "first-name" is key first_name and JSON name firstName).
package com.linkedin.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class APIHelper {
    private static final APIHelper INSTANCE = new APIHelper();

    public static APIHelper getInstance(Context context) { return INSTANCE; }

    static Properties profile() throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("social.profile", "stubs/social-profile.properties"))) {
            p.load(in);
        }
        return p;
    }

    /**
     * No network request is made, unlike the SDK: the answer is built from the local profile file
     * and posted to the main thread.
     */
    public void getRequest(Context context, final String url, final ApiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // Failures carry only a message such as "401: not signed in", whereas the SDK's
                // error also holds the HTTP response.
                if (!LISessionManager.getInstance(context).signedIn) throw new LIApiError("401: not signed in");
                int at = url.indexOf("/people/~");
                if (at < 0) throw new LIApiError("404: " + url);
                String rest = url.substring(at + 9);
                String fields = rest.startsWith(":(") && rest.endsWith(")") ? rest.substring(2, rest.length() - 1) : "id,first-name,last-name";
                Properties p = profile();
                JSONObject json = new JSONObject();
                for (String field : fields.split(",")) {
                    String value = p.getProperty(field.trim().replace('-', '_'));
                    if (value == null) continue;
                    StringBuilder name = new StringBuilder();
                    for (String part : field.trim().split("-"))
                        name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
                    json.put(name.toString(), value);
                }
                listener.onApiSuccess(new ApiResponse(json));
            } catch (LIApiError e) {
                listener.onApiError(e);
            } catch (Exception e) {
                listener.onApiError(new LIApiError(e.toString()));
            }
        });
    }
}
