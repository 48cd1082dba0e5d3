/*
 * A ContentProvider that install() registers under the "media" authority. It keeps inserted rows
 * in memory, one list per URI path, answers simple equality queries over them, and answers every
 * call() with a file URI for its argument. The static helpers write a solid-colour JPEG, and
 * photo() also inserts a row pointing at it through the app's content resolver; that insert
 * reaches this provider only after install().
 */
package com.veltevan.bravelove;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The media store for the tests: its tables (images, videos, video thumbnails) hold the rows inserted into them, and
 * its scanner hands back the file a camera intent names. Each test that needs it calls install().
 */
public class MediaStoreFake extends ContentProvider {
	/**
	 * Keyed by URI path, so images, videos and thumbnails stay separate. The map is
	 * package-private so that tests in this package can read the rows.
	 */
	final Map<String, List<ContentValues>> tables = new HashMap<>();

	public static void install() {
		Robolectric.setupContentProvider(MediaStoreFake.class, "media");
	}

	/** Writes a 320x240 JPEG of that colour to the file; returns it. */
	public static File jpeg(File f, int color) throws Exception {
		f.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	/** A photo made here: a JPEG in DCIM, added to the image table. */
	public static File photo(String name, int color) throws Exception {
		File f = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/" + name), color);
		ContentValues v = new ContentValues();
		v.put(Media.DATA, f.getPath());
		v.put(Media.TITLE, name);
		v.put(Media.DISPLAY_NAME, name);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, v);
		return f;
	}

	public boolean onCreate() { return true; }

	public Uri insert(Uri uri, ContentValues v) {
		List<ContentValues> rows = tables.computeIfAbsent(uri.getPath(), k -> new ArrayList<>());
		// _id starts at 1: the first row gets 1 and the second gets 2. The returned URI ends in
		// the same id. The caller's ContentValues object is modified in place.
		v.put("_id", rows.size() + 1);
		rows.add(v);
		return ContentUris.withAppendedId(uri, rows.size());
	}

	/** Selections of the form "column=value" only. */
	public Cursor query(Uri uri, String[] cols, String sel, String[] a, String o) {
		MatrixCursor c = new MatrixCursor(cols);
		for (ContentValues v : tables.getOrDefault(uri.getPath(), List.of())) {
			// For a selection of "_id=2", the column is "_id" and the value is "2". Values are
			// compared as text, so a stored Integer 2 matches, and a missing column compares as
			// "null". A null selection keeps every row.
			if (sel != null && !String.valueOf(v.get(sel.split("=")[0].trim())).equals(sel.split("=")[1].trim())) continue;
			Object[] row = new Object[cols.length];
			// Requested columns that are absent from a row come back as null.
			for (int i = 0; i < cols.length; i++) row[i] = v.get(cols[i]);
			c.addRow(row);
		}
		return c;
	}

	/** The scanner, which the platform asks to register the file a camera intent names as its output. */
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle b = new Bundle();
		// method and extras are ignored; arg is taken as a file path.
		b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
		return b;
	}

	public String getType(Uri uri) { return null; }
	/**
	 * Deletes and updates change nothing and always report 0 rows.
	 */
	public int delete(Uri uri, String s, String[] a) { return 0; }
	public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
