package com.callenex.mytool;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The host's part of ContentResolver.query with selection arguments: Android 8 and later hand it
 * to the provider as a query Bundle (a DocumentsProvider takes no other form), where Robolectric
 * hands it on in the pre-Android-O form. Registered for every test and ./start in
 * robolectric.properties.
 */
@Implements(ContentResolver.class)
public class ShadowQueryBundle extends ShadowContentResolver {

    @Implementation
    @Override
    protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
            CancellationSignal cancellationSignal) {
        return query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), cancellationSignal);
    }
}
