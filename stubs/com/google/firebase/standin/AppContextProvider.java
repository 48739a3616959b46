/*
 * Part of the Firebase stand-ins (Realtime Database and Messaging are not served here): gives them the
 * application Context for their local store. The real getInstance() calls take no Context, so it is
 * read from the running process, as android.app.ActivityThread.currentApplication() reports it.
 */
package com.google.firebase.standin;

import android.content.Context;

public final class AppContextProvider {
    private AppContextProvider() {
    }

    /** The application Context, or null while the process has no application. */
    public static Context get() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
