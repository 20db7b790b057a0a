/*
 * Every query, whatever its URI or selection, gives one row with calendar id 1, unlike the
 * platform provider; inserts are kept in events.
 */
package com.tcc.android.tmw;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's calendar provider (CalendarContract.AUTHORITY), which the Robolectric
 * host lacks: it lists one calendar and keeps in memory the events that the app writes.
 */
public final class CalendarProvider extends ContentProvider {

    public final List<ContentValues> events = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor calendars = new MatrixCursor(new String[] {CalendarContract.Calendars._ID});
        calendars.addRow(new Object[] {1L});
        return calendars;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        events.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, events.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
