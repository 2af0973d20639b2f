// Test host only (Robolectric): httpclient 4.5.14's SchemeRegistryFactory, with https registered through the
// SocketFactory form of Scheme. In the sandbox org.apache.http.conn.ssl.SSLSocketFactory loads from android-all, an old
// copy that is no SchemeSocketFactory, so the library's own registry fails every https call of `new DefaultHttpClient()`.
package org.apache.http.impl.conn;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;

@SuppressWarnings("deprecation")
public final class SchemeRegistryFactory {
    public static SchemeRegistry createDefault() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        return registry;
    }

    public static SchemeRegistry createSystemDefault() {
        return createDefault();
    }
}
