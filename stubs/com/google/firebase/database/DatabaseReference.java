// Small working replacement for Firebase Realtime Database (not served here): a path into the JSON
// file that FirebaseDatabase names; listeners get its value on the main thread unless removed first.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference {
    private static final List<ValueEventListener> listening = new ArrayList<>();
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(childPath);
    }

    /**
     * This stub reads the file only once, on the next turn of the main looper; the real Firebase
     * listener is called again each time the value changes.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listening.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listening.contains(listener)) {
                    return;
                }
                String file = System.getProperty("firebase.database.file", "stubs/database.json");
                Object node;
                try {
                    node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError("Cannot read " + file + ": " + e));
                    return;
                }
                for (String name : path) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
                }
                listener.onDataChange(new DataSnapshot(node == JSONObject.NULL ? null : node));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }
}
