/*
 * Opens activities by class name through TestServer and checks that each shows its title string
 * and one view that identifies it. The second test signs up, fakes a media store holding one
 * picture, and follows SetVideoActivity's upload through the album pick until the server lists one
 * photo of type 1.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.TextView;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.MediaStoreFake;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The screens no other screen opens are declared in the manifest and open by their intent with their layout. */
@RunWith(RobolectricTestRunner.class)
public class ScreensByIntentTest {

	private Activity open(String name) throws Exception {
		return TestServer.open(intent(name));
	}

	private Intent intent(String name) {
		// The class is found by a string, so a renamed activity fails only when this test runs.
		return new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.veltevan.bravelove.activity." + name);
	}

	private void assertShows(Activity screen, int title, int viewId) {
		// The title view's text must equal the resolved string resource, not just be non-empty.
		assertEquals(screen.getString(title), ((TextView) screen.findViewById(R.id.title_txt)).getText().toString());
		assertNotNull(screen.findViewById(viewId));
	}

	@Test
	public void eachOpensByItsIntent() throws Exception {
		assertShows(open("IndexActivity"), R.string.title_choose_role, R.id.to_login_btn);
		// Without a url in the intent the protocol page loads the policy page of the app's site.
		Activity protocol = open("ProtocolActivity");
		// The protocol page has no title check; its web view's url is the only thing asserted.
		assertEquals(AppConstants.SITE_URL + "policy.html",
				((WebView) protocol.findViewById(R.id.website_view)).getUrl());
		// Here the key view is the title view itself, so only the title is really checked.
		assertShows(open("PublishMediaActivity"), R.string.title_publish_media, R.id.title_txt);
		assertShows(open("SetVideoActivity"), R.string.title_set_img, R.id.upload_btn);
		assertShows(open("PayActivity"), R.string.title_pay, R.id.amount_edit);
	}

	@Test
	public void setVideoUploadsThePictureChosenFromTheAlbum() throws Exception {
		String token = TestServer.signUp("13890190061", "Ivy19", 2);
		MediaStoreFake.install();
		MediaStoreFake.photo("pick19.jpg", Color.CYAN);
		Activity setVideo = open("SetVideoActivity");
		setVideo.findViewById(R.id.upload_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
		// This reuses the avatar test's helper; the upload dialog's album button must already have
		// started the album for result.
		SetImageActivityTest.pickTheAlbumsOnePicture(setVideo);
		assertTrue(TestServer.until(() -> {
			try {
				// Photos of type 1 are polled until exactly one is listed.
				return TestServer.call(token, "api.UserPhotosService.listManager", new JSONObject().put("type", 1).toString())
						.getJSONObject("data").getJSONArray("items").length() == 1;
			} catch (Exception e) {
				// Exceptions are rethrown unchecked so a failing call stops the wait instead of
				// reading as false.
				throw new IllegalStateException(e);
			}
		}));
	}
}
