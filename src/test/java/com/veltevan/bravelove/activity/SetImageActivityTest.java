/*
 * One test opens the profile screen and picks a new avatar. It goes through SetImageActivity, the
 * album and ClipPictureActivity, then expects the logo in the server's store and the head image's
 * tag to match. The album helper is package-level static, so ScreensByIntentTest reuses it for
 * video uploads.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.GridView;

import com.veltevan.bravelove.MediaStoreFake;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A new avatar picked from the album and cropped shows on my profile. */
@RunWith(RobolectricTestRunner.class)
public class SetImageActivityTest {

	/** Picks the one picture of the album the caller has just opened for its result, and hands the caller that result. */
	static void pickTheAlbumsOnePicture(Activity caller) throws Exception {
		// The caller must have just started the album for a result; this takes that intent from
		// Robolectric's record and opens it for real.
		ShadowActivity.IntentForResult albumCall = shadowOf(caller).getNextStartedActivityForResult();
		ChooseAlbumActivity album = (ChooseAlbumActivity) TestServer.open(albumCall.intent);
		// The album loads its pictures asynchronously, so it waits until the single faked picture
		// is listed.
		assertTrue(TestServer.until(() -> album.imagePaths.size() == 1));
		GridView grid = (GridView) album.findViewById(R.id.myGrid);
		// Builds the grid's only cell and ticks its check button, selecting that picture.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.check_btn).performClick();
		// The title bar's right text confirms the choice and sets the album's result.
		album.rightText.performClick();
		// Robolectric does not route the result back on its own; this hands the album's result
		// code and intent to the caller's result handling.
		shadowOf(caller).receiveResult(albumCall.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
	}

	@Test
	public void avatarPickedAndCroppedShowsOnMyProfile() throws Exception {
		TestServer.signUp("13816000011", "Eve16", 2);
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		// The head image is clicked only after the profile has loaded.
		assertTrue(TestServer.until(() -> my.profile != null));
		MediaStoreFake.install();
		MediaStoreFake.photo("me16.jpg", Color.MAGENTA);

		my.headImage.performClick();
		Activity setImage = TestServer.open(TestServer.nextStarted(my));
		setImage.findViewById(R.id.btn_album).performClick();
		pickTheAlbumsOnePicture(setImage);

		ClipPictureActivity clip = (ClipPictureActivity) TestServer.open(TestServer.nextStarted(setImage));
		clip.findViewById(R.id.btn_sure).performClick();
		// The clip screen finishes once its save completes, so this wait orders the logo check
		// after the upload.
		assertTrue(TestServer.until(clip::isFinishing));
		String logo = TestServer.store().user("13816000011").logo;
		// The store's logo must be an uploaded image url.
		assertTrue(logo.startsWith("http://image.example/"));
		// The profile shows the new avatar once the head image's tag holds the stored logo url.
		assertTrue(TestServer.until(() -> logo.equals(my.headImage.getTag())));
	}
}
