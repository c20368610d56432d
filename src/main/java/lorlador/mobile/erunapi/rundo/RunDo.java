package lorlador.mobile.erunapi.rundo;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cookie store of the server session: keeps the cookies the server sets and gives them back for
 * the next request.
 */
public class RunDo {
    private static final Map<String, String> cookies = new LinkedHashMap<>();

    public static synchronized void resetCookie() {
        cookies.clear();
    }

    /**
     * @return the cookies as a "Cookie" header value ("name=value; name2=value2").
     */
    public static synchronized StringBuffer getCookies() {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            if (sb.length() > 0)
                sb.append("; ");
            sb.append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        return sb;
    }

    /**
     * Keeps the cookies of the "Set-Cookie" headers of a reply; an empty value removes one.
     */
    public static synchronized void saveCookies(HttpURLConnection connection) {
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() == null || !header.getKey().equalsIgnoreCase("Set-Cookie"))
                continue;
            for (String value : header.getValue()) {
                String pair = value.split(";", 2)[0];
                int eq = pair.indexOf('=');
                if (eq <= 0)
                    continue;
                String name = pair.substring(0, eq).trim();
                String cookie = pair.substring(eq + 1).trim();
                if (cookie.isEmpty())
                    cookies.remove(name);
                else
                    cookies.put(name, cookie);
            }
        }
    }
}
