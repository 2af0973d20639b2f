// Stand-in for the old Facebook Android SDK's Util (not served): clearCookies drops the web session cookies.
package facebook;

import android.content.Context;
import android.webkit.CookieManager;

public final class Util {
    private Util() {}

    public static void clearCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
