/*
 * Lets java.net code keep its cookies in the WebView cookie store: put copies cookies from
 * responses into it, and get reads them back out as a request header, keyed by the request URI's
 * full string.
 */
package au.com.velrolix.android.ampshoppingcentre.util;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A java.net.CookieManager whose cookies live in android.webkit.CookieManager, so the network
 * calls and the WebViews share one login.
 */
public class WebkitCookieManagerProxy extends CookieManager {
    private final android.webkit.CookieManager mWebkitCookieManager = android.webkit.CookieManager.getInstance();

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            // Header names are compared ignoring case, and every other response header is ignored.
            if ("Set-Cookie".equalsIgnoreCase(header.getKey()) || "Set-Cookie2".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    mWebkitCookieManager.setCookie(uri.toString(), cookie);
                }
            }
        }
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        String cookies = mWebkitCookieManager.getCookie(uri.toString());
        // With no stored cookies an empty map is returned, so no Cookie header is added to the
        // request.
        if (cookies == null || cookies.isEmpty()) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("Cookie", Collections.singletonList(cookies));
    }

    public void removeAll() {
        mWebkitCookieManager.removeAllCookie();
    }
}
