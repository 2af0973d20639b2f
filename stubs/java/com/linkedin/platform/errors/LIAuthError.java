// Stand-in for the LinkedIn Mobile SDK's LIAuthError (not served): why sign-in failed.
package com.linkedin.platform.errors;

public class LIAuthError extends Exception {
    public LIAuthError(String message) { super(message); }
}
