// Part of the stand-in for the company backend, which cannot be had: one parsed request (form, multipart or query fields and uploaded files).
package com.fenlenor.backend;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The body is parsed here rather than by NanoHTTPD.parseBody: in 2.3.1 that saves every part that has a
 * Content-Type (Retrofit's text/plain fields) as a file and reads parts without one (the app's file parts
 * built with the invalid "image*" type) as ASCII text, so neither kind would arrive intact.
 */
final class Req {
    static final class Upload {
        final String field, filename;
        final byte[] data;

        Upload(String field, String filename, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.data = data;
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    final String name, method;
    final Map<String, String> p = new LinkedHashMap<>();
    final List<Upload> files = new ArrayList<>();

    private Req(String method, String uri) {
        this.method = method;
        String u = uri.endsWith("/") ? uri.substring(0, uri.length() - 1) : uri;
        this.name = u.substring(u.lastIndexOf('/') + 1);
    }

    /** The value as sent under the key ("" when none). */
    String s(String key) {
        return p.getOrDefault(key, "");
    }

    int i(String key, int def) {
        try {
            return Integer.parseInt(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Files whose part name starts with the prefix ("image1" matches "image1[]"). */
    List<Upload> files(String prefix) {
        List<Upload> l = new ArrayList<>();
        for (Upload u : files) if (u.field.startsWith(prefix)) l.add(u);
        return l;
    }

    static Req parse(IHTTPSession session) throws IOException {
        Map<String, String> h = session.getHeaders();
        Req r = new Req(session.getMethod().name(), session.getUri());
        r.form(session.getQueryParameterString());
        String len = h.get("content-length");
        if (len == null || len.trim().isEmpty()) return r;
        byte[] body = readFully(session.getInputStream(), Integer.parseInt(len.trim()));
        String type = h.getOrDefault("content-type", "");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && b.find()) r.multipart(body, b.group(1));
        else r.form(new String(body, StandardCharsets.UTF_8));
        return r;
    }

    private static byte[] readFully(InputStream in, int len) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (out.size() < len) {
            int n = in.read(buf, 0, Math.min(buf.length, len - out.size()));
            if (n < 0) break;
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void form(String text) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, crlf2, start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
            if (n.find()) {
                String field = n.group(1);
                if (f.find()) files.add(new Upload(field, f.group(1), data));
                else p.put(field, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The log line: endpoint, field names and file part names. */
    String describe() {
        List<String> f = new ArrayList<>();
        for (Upload u : files) f.add(u.field + "(" + u.data.length + "b)");
        return method + " " + name + " keys=" + p.keySet() + (f.isEmpty() ? "" : " files=" + f);
    }
}
