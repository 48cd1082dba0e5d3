/*
 * Loads image file paths from the device's MediaStore on a background thread and hands them to
 * ChooseAlbumActivity's grid. The progress bar shows before the query, and the DATA column of each
 * row is collected into dcimPaths. When the task finishes, the result is copied into imagePaths
 * and the adapter notified, unless the activity is finishing.
 */
package com.veltevan.bravelove.activity;

import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

class LoadAlbumImagesTask extends
		AsyncTask<Void, Integer, ArrayList<String>> {

	final ChooseAlbumActivity chooseAlbumActivity;
	LoadAlbumImagesTask(ChooseAlbumActivity chooseAlbumActivity) {
		this.chooseAlbumActivity = chooseAlbumActivity;
	}

	@Override
	protected void onPreExecute() {
		chooseAlbumActivity.progressBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	@Override
	protected ArrayList<String> doInBackground(Void... voids) {
		return loadAlbumPaths(voids);
	}

	@Override
	protected void onPostExecute(ArrayList<String> result) {
		showAlbumPaths(result);
	}

	protected ArrayList<String> loadAlbumPaths(Void... voids) {
		final String[] columns = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE,
				MediaStore.MediaColumns.DISPLAY_NAME };
		// The cursor is kept on the activity, and managedQuery ties it to the activity's
		// lifecycle.
		chooseAlbumActivity.cursor = chooseAlbumActivity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
				null, null);
		int dataColumnIndex = chooseAlbumActivity.cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

		while (chooseAlbumActivity.cursor.moveToNext()) {
			// Rows are appended to dcimPaths itself, so the list returned is that same object and
			// not a fresh copy.
			chooseAlbumActivity.dcimPaths.add(chooseAlbumActivity.cursor.getString(dataColumnIndex));
		}

		// reverse the query order
		Collections.reverse(chooseAlbumActivity.dcimPaths);
		return chooseAlbumActivity.dcimPaths;
	}

	protected void showAlbumPaths(ArrayList<String> result) {
		// The finishing check stops a task that completes after the user leaves from updating the
		// views of a closing activity.
		if (chooseAlbumActivity != null && !chooseAlbumActivity.isFinishing()) {
			chooseAlbumActivity.progressBar.setVisibility(View.GONE);
			chooseAlbumActivity.imagePaths.clear();
			chooseAlbumActivity.imagePaths.addAll(result);
			chooseAlbumActivity.adapter.notifyDataSetChanged();
		}
	}

}
