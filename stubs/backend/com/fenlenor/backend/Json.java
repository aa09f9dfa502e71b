// Part of the stand-in for the company backend, which cannot be had: JSON, envelope, date and number helpers.
package com.fenlenor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH);
    private static final DateTimeFormatter[] INPUT = {ISO, DMY, DateTimeFormatter.ofPattern("dd/MM/yyyy"),
            DateTimeFormatter.ofPattern("d-M-yyyy"), DateTimeFormatter.ofPattern("d/M/yyyy")};

    private Json() {
    }

    /** Builds an object from key/value pairs; values may be strings, numbers, booleans, JSON, lists or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(el(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** The BaseRetroResponse envelope: status is a JSON boolean. */
    static JsonObject ok(Object result, String message) {
        return obj("status", true, "message", message, "result", result, "update_status", "");
    }

    static JsonObject fail(String message) {
        return obj("status", false, "message", message, "result", null, "update_status", "");
    }

    /** A string field, "" when missing or null. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        return d(s(o, k));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : money(v);
    }

    static double pct(double part, double whole) {
        return whole <= 0 ? 0 : Math.min(100, part * 100 / whole);
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static JsonArray parseArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null || text.isEmpty() ? "[]" : text);
            if (e.isJsonArray()) return e.getAsJsonArray();
            JsonArray a = new JsonArray();
            if (e.isJsonObject()) a.add(e);
            return a;
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static boolean has(String hay, String needle) {
        return needle == null || needle.isEmpty() || (hay != null && hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT)));
    }

    static <T> List<T> page(List<T> l, int start, int size) {
        int from = Math.max(0, Math.min(start, l.size()));
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static String now() {
        return LocalTime.now().format(TIME);
    }

    /** Accepts yyyy-MM-dd, dd-MM-yyyy and dd/MM/yyyy (with or without a time after a space); null when empty or unparsable. */
    static LocalDate date(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        String t = v.trim().split(" ")[0];
        for (DateTimeFormatter f : INPUT) {
            try {
                return LocalDate.parse(t, f);
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    static String iso(LocalDate d) {
        return d == null ? "" : d.format(ISO);
    }

    static String dmy(String anyDate) {
        LocalDate d = date(anyDate);
        return d == null ? "" : d.format(DMY);
    }

    static boolean between(String isoDate, String from, String to) {
        LocalDate d = date(isoDate), f = date(from), t = date(to);
        return d != null && (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t));
    }

    /** Month "1".."12" of the app's month spinners (current and five earlier ones); a month after the current one means last year. */
    static int yearForMonth(int month, String year) {
        if (!year.isEmpty()) return (int) d(year);
        LocalDate t = today();
        return month > t.getMonthValue() ? t.getYear() - 1 : t.getYear();
    }

    static boolean inMonth(String isoDate, int month, int year) {
        LocalDate d = date(isoDate);
        return d != null && d.getMonthValue() == month && d.getYear() == year;
    }
}
