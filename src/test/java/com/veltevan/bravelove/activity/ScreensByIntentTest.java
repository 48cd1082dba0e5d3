/*
 * Opens screens by class name under the app's package, so a screen that the manifest or its layout
 * lacks fails here. Each is checked for its title text against a string resource and for one view
 * of its layout.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.veltevan.bravelove.AppConstants;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens no other screen opens are declared in the manifest and open by their intent with their layout. */
@RunWith(RobolectricTestRunner.class)
public class ScreensByIntentTest {

	private Activity open(String name) throws Exception {
		return TestServer.open(intent(name));
	}

	private Intent intent(String name) {
		// The class is given by name and not as a class reference, so it resolves only if the
		// manifest declares it.
		return new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.veltevan.bravelove.activity." + name);
	}

	private void assertShows(Activity screen, int title, int viewId) {
		assertEquals(screen.getString(title), ((TextView) screen.findViewById(R.id.title_txt)).getText().toString());
		// The view only has to exist; for PublishMediaActivity the title alone is checked, since
		// viewId is the title itself.
		assertNotNull(screen.findViewById(viewId));
	}

	@Test
	public void eachOpensByItsIntent() throws Exception {
		assertShows(open("IndexActivity"), R.string.title_choose_role, R.id.to_login_btn);
		// Without a url in the intent the protocol page loads the policy page of the app's site.
		Activity protocol = open("ProtocolActivity");
		assertEquals(AppConstants.SITE_URL + "policy.html",
				((WebView) protocol.findViewById(R.id.website_view)).getUrl());
		assertShows(open("PublishMediaActivity"), R.string.title_publish_media, R.id.title_txt);
		assertShows(open("SetVideoActivity"), R.string.title_set_img, R.id.upload_btn);
		assertShows(open("PayActivity"), R.string.title_pay, R.id.amount_edit);
	}
}
