/*
 * Tests address search on the map screen and MyLocationScreen, which geocodes the position passed
 * in its "lat" and "long" extras and shares the result. FakeGeocoder holds two addresses: one at
 * the user's position, and a beach with only an address line and a country. Geocoding finishes
 * asynchronously, so the tests wait with waitFor before asserting. Sharing needs GPS, and without
 * a network it falls back to a link built from the coordinates.
 */
package com.briritec.drivingroutefinder;

import static com.briritec.drivingroutefinder.MapScreenTest.openMap;
import static com.briritec.drivingroutefinder.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zentatec.ngx.SKCoordinate;
import com.zentatec.ngx.positioner.SKPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.FakeGeocoder.class)
public class SearchAndShareTest {

	/**
	 * The field initialiser runs for each test instance, so every test reads the application
	 * Robolectric set up for it.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.unpackMaps();
		AppState.currentPosition = new SKPosition(new SKCoordinate(80.2707, 13.0827));
		TestSupport.FakeGeocoder.PLACES.clear();
		TestSupport.FakeGeocoder.PLACES.add(TestSupport.address("Anna Salai", 13.0827, 80.2707));
		// Built by hand rather than with TestSupport.address, so the address has only a line and a
		// country; the add dialog joins them as "Marina Beach, India".
		Address beach = new Address(Locale.US);
		beach.setAddressLine(0, "Marina Beach");
		beach.setCountryName("India");
		beach.setLatitude(13.05);
		beach.setLongitude(80.2824);
		TestSupport.FakeGeocoder.PLACES.add(beach);
	}

	private static void search(MainActivity map, String name) {
		EditText box = map.findViewById(R.id.search);
		box.setText(name);
		// Sending IME_ACTION_SEARCH drives the box's editor action handling, as the keyboard's
		// search key would.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void searchFindsThePlaceAndOffersToAddIt() throws Exception {
		MainActivity map = openMap();
		search(map, "Marina Beach");
		// waitFor polls until the latest dialog is the add dialog, recognised by its addlat view.
		waitFor("the add dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.addlat) != null);
		Dialog add = ShadowDialog.getLatestDialog();
		assertEquals("Marina Beach, India", ((TextView) add.findViewById(R.id.addtitle)).getText().toString());
		assertEquals("Latitude  : 13.05", ((TextView) add.findViewById(R.id.addlat)).getText().toString());
		assertEquals("Longitude : 80.2824", ((TextView) add.findViewById(R.id.addlong)).getText().toString());
		add.findViewById(R.id.add).performClick();
		List<SavedLocation> places = new LocationDatabase(map).getAllLocations();
		assertEquals("Marina Beach, India", places.get(0).getName());
		// A place added from search is saved inactive.
		assertEquals(0, places.get(0).getActive());

		search(map, "Atlantis");
		// A name the FakeGeocoder has no address for ends in a toast instead of a dialog.
		waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("No Location found or Unable to Get Address", ShadowToast.getTextOfLatestToast());

		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With no network the search shows the no-connection alert straight away, so no waitFor is
		// needed.
		search(map, "Marina Beach");
		assertEquals("No internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	private MyLocationScreen openMyLocation(Intent intent) throws Exception {
		MyLocationScreen screen = Robolectric.buildActivity(MyLocationScreen.class, intent).setup().get();
		// The address view stays empty until the geocoding result is posted back, which makes
		// non-empty text the signal that it is done.
		waitFor("the geocoder", () -> !screen.addressView.getText().toString().equals(""));
		return screen;
	}

	@Test
	public void shareButtonOpensMyLocationWithTheGeocodedAddress() throws Exception {
		MainActivity map = openMap();
		map.findViewById(R.id.sharemyloc).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The share button starts MyLocationScreen, and the captured intent, which carries the
		// position, is then used to build that screen.
		assertEquals(MyLocationScreen.class.getName(), intent.getComponent().getClassName());

		String shown = openMyLocation(intent).addressView.getText().toString();
		assertTrue(shown, shown.startsWith("Latitude :13.0827Longitude : 80.2707"));
		assertTrue(shown, shown.contains("Current Address :\nAnna Salai Chennai, Tamil Nadu India"));
		assertTrue(shown, shown.contains("Current City : Chennai"));
		assertTrue(shown, shown.contains("Current State : Tamil Nadu"));
		assertTrue(shown, shown.contains("Current Country : India"));

		// A position away from both stored addresses ends in the not-found message.
		intent.putExtra("lat", 48.85).putExtra("long", 2.35);
		shown = openMyLocation(intent).addressView.getText().toString();
		assertTrue(shown, shown.contains("Unable to Locate your Current Address"));
	}

	@Test
	public void leavingTheScreenWhileItGeocodesClosesTheDialogAndDropsTheAddress() {
		List<Runnable> held = new ArrayList<>();
		// Holding the AsyncTask's runnables instead of running them keeps geocoding pending while
		// the screen is torn down.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		Intent intent = new Intent(context, MyLocationScreen.class).putExtra("lat", 13.0827).putExtra("long", 80.2707);
		ActivityController<MyLocationScreen> controller = Robolectric.buildActivity(MyLocationScreen.class, intent).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		controller.pause().stop().destroy();
		// Tearing the screen down while geocoding is pending must dismiss the loading dialog.
		assertFalse(loading.isShowing());
		// Running the held work only after destruction, then idling, checks that the late result
		// is not written into the view.
		held.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", controller.get().addressView.getText().toString());
	}

	@Test
	public void shareSendsTheAddressOrAMapsLinkAndNeedsGps() throws Exception {
		Intent intent = new Intent(context, MyLocationScreen.class).putExtra("lat", 13.0827).putExtra("long", 80.2707);
		MyLocationScreen screen = openMyLocation(intent);
		// Share wraps an ACTION_SEND intent in a chooser; the text puts each address line on its
		// own line after the heading.
		screen.shareButton.performClick();
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("My Current address. \nAnna Salai\nChennai, Tamil Nadu\nIndia\n", send.getStringExtra(Intent.EXTRA_TEXT));

		// Without a network, the shared text falls back to a map link built from the screen's
		// latitude and longitude.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		screen.shareButton.performClick();
		send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("My Current address. http://maps.google.com/maps?q=13.0827,80.2707&iwloc=A",
				send.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// With GPS off, share starts nothing and shows a toast instead.
		screen.shareButton.performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("Please turn on Gps to Share your address", ShadowToast.getTextOfLatestToast());

		// A new screen built while GPS is off shows the GPS message in its address view rather
		// than an address.
		String shown = Robolectric.buildActivity(MyLocationScreen.class, intent).setup().get()
				.addressView.getText().toString();
		assertTrue(shown, shown.contains("Gps is turned off"));
	}
}
