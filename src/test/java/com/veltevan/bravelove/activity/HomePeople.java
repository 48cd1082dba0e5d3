/*
 * Registers three people on the test server, sets their province, city and coordinates, and has B
 * publish a date. Tests then sign one of them in with the device placed at A's coordinates and
 * read Home rows by nickname. Phones, nicknames and places all carry the test's id, so tests
 * sharing one server keep their people apart.
 */
package com.veltevan.bravelove.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.veltevan.bravelove.TestServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The people of the Home tests at the stand-in: A (man), B (woman in A's city, 1 km from A, with a published date)
 * and C (woman in another city of A's province, 5 km from A). Each test passes its own two digits.
 */
final class HomePeople {
	final String a, b, c, nickA, nickB, nickC, tokenB, tokenC, province, city;
	final double lat, lng;

	HomePeople(int id) throws Exception {
		a = phone(id, 1);
		b = phone(id, 2);
		c = phone(id, 3);
		nickA = "甲" + id;
		nickB = "乙" + id;
		nickC = "丙" + id;
		province = "省" + id;
		city = "市" + id;
		// Each id step moves the group 0.5 degrees of latitude, about 55 km, so one test's people
		// sit far from another's; id 21 gives a latitude of -49.5.
		lat = -60 + id * 0.5;
		lng = -30;
		place(TestServer.register(a, TestServer.PW, nickA, 1).getString("token"), city, lat, lng);
		tokenB = TestServer.register(b, TestServer.PW, nickB, 2).getString("token");
		// 0.009 degrees of latitude is about 1.0 km, the distance Home shows for B.
		place(tokenB, city, lat + 0.009, lng);
		TestServer.call(tokenB, "api.UserDatesManagerService.publish",
				new JSONObject().put("type", 2).put("date_type", 1).put("content", "看电影").toString());
		// C gets a different city in the same province and sits 0.045 degrees north of A, about
		// 5.0 km.
		place(tokenC = TestServer.register(c, TestServer.PW, nickC, 2).getString("token"), "别市" + id, lat + 0.045, lng);
	}

	/** The phone of person n (1 A, 2 B, 3 C, more for others) of the test with that id. */
	static String phone(int id, int n) {
		// Both fields are two digits wide, so id 21 and person 2 give 13850002102.
		return String.format("1385000%02d%02d", id, n);
	}

	/**
	 * Sets province and city first, then the coordinates, each with its own call under that user's
	 * token.
	 */
	private void place(String token, String cityName, double la, double ln) throws Exception {
		TestServer.call(token, "api.UserInfoService.modify",
				new JSONObject().put("location_0", province).put("location_1", cityName).toString());
		TestServer.call(token, "api.UserInfoService.location", new JSONObject().put("lat", la).put("lng", ln).toString());
	}

	/** Puts the device at A's position, signs that phone in, starts the main screen; its Home tab once listed. */
	HomeActivity home(String phone) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(lat);
		here.setLongitude(lng);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The device location is set before sign-in and startup, so Home already has it on its
		// first load.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		TestServer.signIn(phone, TestServer.PW);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		HomeActivity home = (HomeActivity) main.getCurrentActivity();
		TestServer.until(() -> !home.users.isEmpty());
		return home;
	}

	/** The row a people list (Home or search results) shows for that nick name, or null. */
	static View row(HomeActivity list, String nick) {
		// Each match gets a freshly built row view; a null result for a missing nickname is what
		// FilterActivityTest checks for C.
		for (int i = 0; i < list.users.size(); i++)
			if (nick.equals(list.users.get(i).nickname))
				return list.adapter.getView(i, null, list.listView);
		return null;
	}
}
