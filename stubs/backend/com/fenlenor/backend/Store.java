// Part of the stand-in for the company backend, which cannot be had: the in-memory store, seeded from seed.json, plus the upload folder.
package com.fenlenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Tables are lists of JSON records keyed by table name; most record keys are the JSON names the app reads,
 * so replies copy records and add what is computed. Seed strings "@today" / "@today-N" / "@today+N" become
 * yyyy-MM-dd dates at load time, so the seeded history stays recent.
 */
final class Store {
    JsonObject settings;
    final Path uploads;
    private final Path seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    Store(Path seed) {
        this.seed = seed;
        try {
            uploads = Files.createTempDirectory("backend-uploads");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        load();
    }

    /** (Re)reads the seed: every table as the seed has it. */
    void load() {
        try {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            resolveDates(root);
            settings = root.has("settings") ? root.getAsJsonObject("settings") : new JsonObject();
            tables.clear();
            for (Map.Entry<String, JsonElement> e : root.entrySet())
                if (e.getValue().isJsonArray()) tables.put(e.getKey(), Json.objects(e.getValue().getAsJsonArray()));
            seedImages();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed " + seed, e);
        }
    }

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : t(table)) if (value.equals(Json.s(o, key))) return o;
        return null;
    }

    /** Next numeric id for a table: one more than the largest id held, or base when empty. */
    String nextId(String table, String key, int base) {
        long max = base - 1;
        for (JsonObject o : t(table)) max = Math.max(max, (long) Json.d(o, key));
        return String.valueOf(max + 1);
    }

    JsonObject add(String table, JsonObject rec) {
        t(table).add(rec);
        return rec;
    }

    JsonObject user(String id) {
        return find("users", "fld_id", id);
    }

    String userName(String id) {
        JsonObject u = user(id);
        return u == null ? "" : Json.s(u, "fld_adm_name");
    }

    int setting(String key, int def) {
        return settings.has(key) ? settings.get(key).getAsInt() : def;
    }

    /** Saves an upload under uploads/folder with a unique name and returns the name relative to the folder. */
    String save(String folder, String filename, byte[] data) {
        try {
            Path dir = Files.createDirectories(uploads.resolve(folder));
            String clean = (filename == null || filename.isEmpty() ? "file" : filename).replaceAll("[^A-Za-z0-9._-]", "_");
            String name = clean;
            for (int n = 1; Files.exists(dir.resolve(name)); n++) name = n + "_" + clean;
            Files.write(dir.resolve(name), data);
            return name;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves every uploaded file of a request under folder; returns part name -> comma-joined stored names. */
    JsonObject saveAll(String folder, Req r) {
        JsonObject files = new JsonObject();
        for (Req.Upload u : r.files) {
            String field = u.field.replace("[]", "");
            String prev = Json.s(files, field), name = save(folder, u.filename, u.data);
            files.addProperty(field, prev.isEmpty() ? name : prev + "," + name);
        }
        return files;
    }

    /** A file under uploads, or null; the path may not climb out of the folder. */
    Path file(String rel) {
        Path p = uploads.resolve(rel).normalize();
        return p.startsWith(uploads) && Files.isRegularFile(p) ? p : null;
    }

    private void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                JsonElement v = x.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("@today"))
                    x.setValue(new JsonPrimitive(Json.iso(Json.today().plusDays(offset(v.getAsString())))));
                else resolveDates(v);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) resolveDates(x);
        }
    }

    private static long offset(String token) {
        String n = token.substring("@today".length());
        return n.isEmpty() ? 0 : Long.parseLong(n.startsWith("+") ? n.substring(1) : n);
    }

    /** Writes a small generated PNG for every image the seed names, so image URLs resolve without external files. */
    private void seedImages() throws IOException {
        for (JsonObject c : t("categories")) image("category/" + Json.s(c, "fld_category_path"));
        for (JsonObject p : t("products"))
            for (String n : Json.s(p, "fld_product_path").split(",")) image("products/" + n.trim());
        for (JsonObject g : t("gallery"))
            if (!"VIDEO".equals(Json.s(g, "fld_gallery_type"))) image("gallery/" + Json.s(g, "fld_gallery_path"));
        for (JsonObject o : t("outlets"))
            for (int i = 1; i <= 6; i++)
                for (String n : Json.s(o, "fld_image_" + i).split(",")) image("Documents/" + n.trim());
    }

    private void image(String rel) throws IOException {
        if (rel.endsWith("/") || !rel.matches(".*\\.(png|jpg|jpeg)$")) return;
        Path p = uploads.resolve(rel);
        Files.createDirectories(p.getParent());
        Files.write(p, png(rel.hashCode()));
    }

    /** A 16x16 single-colour PNG. */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }
}
