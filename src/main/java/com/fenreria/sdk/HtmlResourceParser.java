package com.fenreria.sdk;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlResourceParser {
    private static final Pattern REFERENCE =
            Pattern.compile("\\b(?:src|href)\\s*=\\s*[\"']([^\"'#]+)", Pattern.CASE_INSENSITIVE);

    // The absolute urls of what the page's src and href attributes name; charset null means UTF-8.
    public static Set<String> parseResources(String baseUrl, byte[] html, String charset) {
        String text = new String(html, charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset));
        Set<String> resources = new LinkedHashSet<>();
        Matcher reference = REFERENCE.matcher(text);
        while (reference.find()) {
            try {
                resources.add(new URL(new URL(baseUrl), reference.group(1).trim()).toString());
            } catch (MalformedURLException e) {
                // not a url this page can load
            }
        }
        return resources;
    }
}
