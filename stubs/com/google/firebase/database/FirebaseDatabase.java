/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (firebase-database is not served here, and
 * the real one needs Google's servers). The database is a JSON file, firebase_database.json, in the app's
 * files dir. A value listener is sent a snapshot of what is stored at its path when it is added, and again
 * whenever DatabaseReference.setValue writes at, above or below that path; snapshots are posted on the
 * main looper. The Context comes from the stand-ins' AppContextProvider (the running application);
 * while there is none, listeners get onCancelled and writes fail.
 */
package com.google.firebase.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AtomicFile;

import com.google.firebase.standin.AppContextProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {
    static final String FILE_NAME = "firebase_database.json";

    private static FirebaseDatabase instance;

    // Null while the process has no application.
    private final Context app;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    private FirebaseDatabase(Context app) {
        this.app = app;
    }

    /** One instance per application Context; a new one (without the old listeners) once it changes. */
    public static synchronized FirebaseDatabase getInstance() {
        Context app = AppContextProvider.get();
        // The SDK keeps one default instance for the process; here a changed application Context
        // replaces the instance, and the old listeners are dropped.
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    /** Path segments are separated by "/", e.g. "offline" or "offline/notification". */
    public DatabaseReference getReference(String path) {
        List<String> segments = new ArrayList<>();
        // No path check is made here; the SDK throws DatabaseException for segments containing
        // ".", "#", "$", "[" or "]".
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segments.add(s);
        }
        return new DatabaseReference(this, segments);
    }

    void addListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        deliver(registration);
    }

    void removeListener(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    /**
     * Unlike the SDK, which queues writes in the background, this rewrites the whole file on the
     * calling thread, so setValue blocks until it is done.
     */
    synchronized void write(List<String> path, Object value) throws IOException, JSONException {
        Object json = toJson(value);
        JSONObject root = load();
        if (path.isEmpty()) {
            if (json != null && !(json instanceof JSONObject)) {
                throw new IllegalArgumentException("Only a map can be written at the root");
            }
            root = json == null ? new JSONObject() : (JSONObject) json;
        } else {
            JSONObject parent = root;
            for (String key : path.subList(0, path.size() - 1)) {
                Object child = parent.opt(key);
                if (!(child instanceof JSONObject)) {
                    child = new JSONObject();
                    parent.put(key, child);
                }
                parent = (JSONObject) child;
            }
            String last = path.get(path.size() - 1);
            if (json == null) parent.remove(last);
            else parent.put(last, json);
        }
        AtomicFile file = file();
        FileOutputStream out = file.startWrite();
        try {
            out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            file.finishWrite(out);
        } catch (IOException e) {
            file.failWrite(out);
            throw e;
        }
        for (Registration r : registrations) {
            if (overlaps(r.path, path)) deliver(r);
        }
    }

    private synchronized Object read(List<String> path) throws IOException, JSONException {
        Object node = load();
        for (String key : path) {
            if (!(node instanceof JSONObject)) return null;
            node = ((JSONObject) node).opt(key);
        }
        return toJava(node);
    }

    private void deliver(Registration r) {
        mainHandler.post(() -> {
            if (!registrations.contains(r)) return; // removed meanwhile
            if (app == null) {
                registrations.remove(r);
                r.listener.onCancelled(new DatabaseError("No application Context"));
                return;
            }
            Object value;
            try {
                value = read(r.path);
            } catch (IOException | JSONException e) {
                registrations.remove(r);
                r.listener.onCancelled(new DatabaseError("Cannot read " + FILE_NAME + ": " + e.getMessage()));
                return;
            }
            r.listener.onDataChange(new DataSnapshot(value));
        });
    }

    private AtomicFile file() {
        if (app == null) {
            throw new IllegalStateException("No application Context");
        }
        return new AtomicFile(new File(app.getFilesDir(), FILE_NAME));
    }

    private JSONObject load() throws IOException, JSONException {
        try {
            return new JSONObject(new String(file().readFully(), StandardCharsets.UTF_8));
        } catch (FileNotFoundException e) {
            return new JSONObject();
        }
    }

    private static boolean overlaps(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    // Java value as given to setValue -> org.json value; null removes.
    private static Object toJson(Object value) throws JSONException {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new IllegalArgumentException("Cannot store " + d);
            return d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toJson(e.getValue());
                if (child != null) object.put(String.valueOf(e.getKey()), child);
            }
            return object;
        }
        if (value instanceof Object[]) value = Arrays.asList((Object[]) value);
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) array.put(item == null ? JSONObject.NULL : toJson(item));
            return array;
        }
        // The SDK also stores other objects through their public fields and getters; this stub
        // throws instead.
        throw new IllegalArgumentException("Cannot store a " + value.getClass().getName());
    }

    // Stored value -> what DataSnapshot.getValue() returns: HashMap, ArrayList, Long, Double, Boolean or
    // String. An empty map counts as no value, as in the real database.
    private static Object toJava(Object json) throws JSONException {
        if (json == null || json == JSONObject.NULL) return null;
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object child = toJava(object.get(key));
                if (child != null) map.put(key, child);
            }
            return map.isEmpty() ? null : map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toJava(array.get(i)));
            return list;
        }
        if (json instanceof Integer || json instanceof Long) return ((Number) json).longValue();
        if (json instanceof Number) return ((Number) json).doubleValue();
        return json;
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
