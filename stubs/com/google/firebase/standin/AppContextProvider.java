/*
 * Part of the Firebase stand-ins (Realtime Database and Messaging are not served here): like the real
 * SDK's init provider, this manifest-declared ContentProvider runs when the app process starts and
 * keeps the application Context, which the stand-ins use for their local store. It serves no data.
 */
package com.google.firebase.standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class AppContextProvider extends ContentProvider {
    private static volatile Context appContext;

    /** The application Context, or null before the provider has started. */
    public static Context get() {
        return appContext;
    }

    @Override
    public boolean onCreate() {
        appContext = getContext().getApplicationContext();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
