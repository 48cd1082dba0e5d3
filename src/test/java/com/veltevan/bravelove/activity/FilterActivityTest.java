/*
 * Uses the HomePeople trio to open the filter from Home, then picks A's city from the hot-city
 * grid and later the nearby view. Each choice starts a new HomeActivity whose user list is
 * checked.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.RealTabs;
import com.veltevan.bravelove.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's filter lists the people of a hot city, or the people nearby by distance. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.Tabs.class, RealTabs.Group.class, RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Local.class })
public class FilterActivityTest {

	// Returns the city's index in the filter's list, matched on location1, or -1 while the city is
	// absent; the test polls it until the list has loaded.
	private static int cityAt(FilterActivity filter, String city) {
		for (int i = 0; i < filter.cities.size(); i++)
			if (city.equals(filter.cities.get(i).location1))
				return i;
		return -1;
	}

	@Test
	public void filtersByCityAndListsNearbyByDistance() throws Exception {
		HomePeople p = new HomePeople(23);
		HomeActivity home = p.home(p.a);
		home.findViewById(R.id.filter_txt).performClick();
		FilterActivity filter = (FilterActivity) TestServer.open(TestServer.nextStarted(home));
		assertTrue(TestServer.until(() -> cityAt(filter, p.city) >= 0));
		((GridView) filter.findViewById(R.id.grid)).performItemClick(null, cityAt(filter, p.city), 0);
		// B lives in the chosen city and C in another city of the same province, so only B may be
		// listed.
		HomeActivity byCity = (HomeActivity) TestServer.open(TestServer.nextStarted(filter));
		TestServer.until(() -> !byCity.users.isEmpty());
		assertNotNull(HomePeople.row(byCity, p.nickB));
		assertNull(HomePeople.row(byCity, p.nickC));

		filter.findViewById(R.id.near_view).performClick();
		HomeActivity near = (HomeActivity) TestServer.open(TestServer.nextStarted(filter));
		// Nearby people are ordered by distance from A: B at about 1 km, then C at about 5 km.
		TestServer.until(() -> near.users.size() >= 2);
		assertEquals(p.nickB, near.users.get(0).nickname);
		assertEquals(p.nickC, near.users.get(1).nickname);
	}
}
