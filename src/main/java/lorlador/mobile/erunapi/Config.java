package lorlador.mobile.erunapi;

/**
 * Server addresses. The root comes from the system property "dani.server" (a URL ending in "/"),
 * or the app's own address when it is not set.
 */
public class Config {
    public static String RootUrl = System.getProperty("dani.server", "http://api.example/");
    public static String DomainUrl = RootUrl;
    public static String DoUrl = RootUrl + "android/do";

    /**
     * Gets the complete url of a path on the domain; an absolute url is returned as it is.
     *
     * @param path relative path or absolute url.
     * @return complete url, or the domain url if the path is empty.
     */
    public static String getDomainUrl(String path) {
        if (path == null || path.isEmpty())
            return DomainUrl;
        if (path.startsWith("http"))
            return path;
        return DomainUrl + (path.startsWith("/") ? path.substring(1) : path);
    }
}
