// Stand-in for play-services-auth's Auth (Google sign-in needs the Google Play services app, which this host lacks):
// the sign-in API that the app's GoogleApiClient adds, and the calls that it makes on it.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API =
            new Api<>("Auth.GOOGLE_SIGN_IN_API", com.google.android.gms.auth.api.signin.GoogleSignInApi.BUILDER,
                    com.google.android.gms.auth.api.signin.GoogleSignInApi.KEY);

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
