// Stand-in for the old Facebook Android SDK's AsyncFacebookRunner (not served): logout ends the session (cookies and
// token) and reports "true" to the listener from a worker thread, as the SDK does.
package facebook;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {
    public interface RequestListener {
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);

        void onFileNotFoundException(FileNotFoundException e, Object state);

        void onMalformedURLException(MalformedURLException e, Object state);

        void onFacebookError(FacebookError e, Object state);
    }

    private final Facebook fb;

    public AsyncFacebookRunner(Facebook fb) { this.fb = fb; }

    public void logout(Context context, final RequestListener listener) {
        Util.clearCookies(context);
        fb.setAccessToken(null);
        fb.setAccessExpires(0);
        new Thread(() -> listener.onComplete("true", null)).start();
    }
}
