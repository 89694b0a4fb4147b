/*
 * Reads the property again on every call, so a change to it affects the next URL built.
 */
package com.mivivia.http;

/**
 * The one place that reads the server setting: when the system property "agent.server" holds an
 * address (such as http://127.0.0.1:8080), every request URL goes there instead, with its
 * original host kept as the first path segment. Unset, URLs stay as written.
 */
public class ServerUrl {

    public static String of(String url) {
        String server = System.getProperty("agent.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        // Trailing slashes are stripped from the server value, and then everything after "://"
        // follows a single slash. A URL without "://" is returned unchanged.
        return start < 0 ? url : server.replaceAll("/+$", "") + "/" + url.substring(start + 3);
    }
}
