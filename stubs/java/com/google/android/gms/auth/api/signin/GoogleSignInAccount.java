// Stand-in for play-services-auth's GoogleSignInAccount: the Google user that a sign-in hands back.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Holds only id, email, display name and photo; the library's account also carries tokens.
 */
public class GoogleSignInAccount {
    private final String id, email, displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
