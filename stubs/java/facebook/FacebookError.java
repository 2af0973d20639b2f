// Stand-in for the old Facebook Android SDK's FacebookError (not served): an error the provider reports.
package facebook;

public class FacebookError extends RuntimeException {
    public FacebookError(String message) { super(message); }
}
