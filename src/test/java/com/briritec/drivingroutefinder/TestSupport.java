/*
 * Gives the Robolectric tests three shared helpers. The first is a polling wait that drives the
 * main looper while the app's background work finishes. The second is a synchronous map unpack
 * that leaves the same files and settings as a first launch. The third is a Geocoder shadow that
 * answers from a static list of addresses the tests build with address(). unpackMaps must run
 * before anything reads the maps folder, and a place must be added to PLACES before the shadow can
 * find it.
 */
package com.briritec.drivingroutefinder;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import com.briritec.drivingroutefinder.application.DemoApplication;
import com.briritec.drivingroutefinder.util.AppUtils;
import com.zentatec.ngx.SKPrepareMapTextureThread;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting on the app's own threads, the unpacked maps, a fed Geocoder. */
final class TestSupport {

	private TestSupport() {
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before the deadline, so a condition that holds on the last pass
		// still passes; fail throws, which ends the loop. With 20 ms sleeps, ten seconds allow
		// about 500 passes, fewer when idle work is slow.
		long end = System.currentTimeMillis() + 10_000;
		while (true) {
			// Tasks that other threads post to the main looper wait until it is idled, so each
			// pass idles it; callbacks such as a finished unpack's report only run at this point.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** What SplashActivity does on a first launch: unpack SKMaps.zip and initialise the maps. */
	static String unpackMaps() {
		DemoApplication application = (DemoApplication) RuntimeEnvironment.getApplication();
		// The path ends in a slash, so callers append relative paths such as
		// styles/daystyle/daystyle.json directly.
		String mapsPath = SplashActivity.getStorageDir(application) + "/SKMaps/";
		application.setMapResourcesDirPath(mapsPath);
		// run() is called on this thread instead of start(), so the unpack is complete when it
		// returns; the empty listener is still posted to the main looper and runs at the next
		// idle.
		new SKPrepareMapTextureThread(application, mapsPath, "SKMaps.zip", prepared -> {
		}).run();
		// Runs only after the files are on disk, in the same order as a first launch.
		AppUtils.initMaps(application);
		return mapsPath;
	}

	/** An address of three lines, the last the country, as the Geocoder gives them. */
	static Address address(String street, double latitude, double longitude) {
		Address address = new Address(Locale.US);
		address.setAddressLine(0, street);
		address.setAddressLine(1, "Chennai, Tamil Nadu");
		address.setAddressLine(2, "India");
		address.setLocality("Chennai");
		address.setAdminArea("Tamil Nadu");
		address.setCountryName("India");
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		return address;
	}

	/**
	 * The host's Geocoder, fed by the tests: every place in PLACES is found by its street name, and
	 * a position within 0.01 degrees of it gives it back.
	 */
	@Implements(Geocoder.class)
	public static class FakeGeocoder {
		/**
		 * One list shared by every FakeGeocoder instance; tests fill it with address() before
		 * anything geocodes.
		 */
		static final List<Address> PLACES = new ArrayList<>();

		/**
		 * Always reports a geocoder as present, so code that checks isPresent goes on to call the
		 * methods below.
		 */
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// maxResults is ignored. Every place whose latitude and longitude each differ by
			// strictly less than 0.01 degrees is returned, in list order, and an empty list is
			// returned when none does. For example, a place at 13.0827, 80.2707 is found from
			// 13.09, 80.27 but not from 13.1, 80.27, where the latitude differs by 0.0173.
			List<Address> found = new ArrayList<>();
			for (Address place : PLACES) {
				if (Math.abs(place.getLatitude() - latitude) < 0.01
						&& Math.abs(place.getLongitude() - longitude) < 0.01) {
					found.add(place);
				}
			}
			return found;
		}

		@Implementation
		protected List<Address> getFromLocationName(String name, int maxResults) {
			// Matches the whole first address line, ignoring case, so "anna salai" finds "Anna
			// Salai" but "Anna" finds nothing; maxResults is ignored, and no match gives an empty
			// list.
			List<Address> found = new ArrayList<>();
			for (Address place : PLACES) {
				if (place.getAddressLine(0).equalsIgnoreCase(name)) {
					found.add(place);
				}
			}
			return found;
		}
	}
}
