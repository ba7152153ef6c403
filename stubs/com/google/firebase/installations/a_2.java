// Stand-in for Firebase Installations: b(forceRefresh) makes an installation id on the first call,
// keeps it in SharedPreferences and gives the same id afterwards (no server, so no token to refresh).
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class a_2 {
    private final SharedPreferences prefs;

    public a_2(Context context) {
        prefs = context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE);
    }

    public synchronized String b(boolean forceRefresh) {
        String id = prefs.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installation_id", id).commit();
        }
        return id;
    }
}
