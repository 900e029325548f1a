/*
 * Drives one LocationDatabase through a single ordered sequence. It inserts two places, reads them
 * back in insertion order with their exact coordinates, moves the active flag between them, clears
 * it and deletes one. Each step relies on the rows left by the steps before it.
 */
package com.briritec.drivingroutefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationDatabaseTest {

	@Test
	public void storesListsActivatesAndDeletesPlaces() {
		LocationDatabase database = new LocationDatabase(RuntimeEnvironment.getApplication());
		// A fresh database has no active place, so the lookup returns null rather than throwing.
		assertNull(database.getActiveLocation(1));
		database.insertLocation(new SavedLocation("Home", 13.074673991195846, 80.28168632812503, 0));
		database.insertLocation(new SavedLocation("Office", 13.08, 80.27, 1));

		List<SavedLocation> all = database.getAllLocations();
		assertEquals(2, all.size());
		SavedLocation home = all.get(0);
		assertEquals("Home", home.getName());
		// A delta of 0 demands the stored double come back bit for bit, so coordinates must not be
		// rounded on the way to or from the database.
		assertEquals(13.074673991195846, home.getLatitude(), 0);
		assertEquals(80.28168632812503, home.getLongitude(), 0);
		assertEquals(0, home.getActive());
		assertEquals("Office", database.getActiveLocation(1).getName());

		// Setting one active leaves it the only active place.
		database.updateLocationFlag(1, home.getLocationId());
		assertEquals("Home", database.getActiveLocation(1).getName());
		assertEquals(0, database.getAllLocations().get(1).getActive());

		// Clearing Home leaves no active place, because activating Home had already cleared
		// Office.
		database.updateLocationFlag(0, home.getLocationId());
		assertNull(database.getActiveLocation(1));
		database.insertLocation(new SavedLocation("Park", 13.1, 80.3, 1));
		// Park was inserted active just above, so this checks that clearActiveLocation drops that
		// flag as well.
		database.clearActiveLocation();
		assertNull(database.getActiveLocation(1));

		database.deleteLocation(home.getLocationId());
		all = database.getAllLocations();
		// Deleting Home leaves Office and Park, still in insertion order.
		assertEquals(2, all.size());
		assertEquals("Office", all.get(0).getName());
		assertEquals("Park", all.get(1).getName());
	}
}
