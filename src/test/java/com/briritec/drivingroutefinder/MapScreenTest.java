/*
 * Tests MainActivity's map screen: how it opens, the settings dialogs shown when network or GPS is
 * off, the style buttons, and adding places by long press. setUp unpacks the map resources and
 * sets AppState.currentPosition before each test, since the map centres on that position when it
 * opens. openMap, surface and longPress are package-visible, so RouteTest and SearchAndShareTest
 * reuse them.
 */
package com.briritec.drivingroutefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentatec.ngx.SKCoordinate;
import com.zentatec.ngx.map.SKMapSurfaceView;
import com.zentatec.ngx.map.SKMapViewHolder;
import com.zentatec.ngx.positioner.SKPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

	private String mapsPath;

	@Before
	public void setUp() {
		// The unpacked path is kept so a test can delete a style file beneath it.
		mapsPath = TestSupport.unpackMaps();
		// SKCoordinate takes longitude first, so 80.2707 is the longitude and 13.0827 the
		// latitude, as the centre assertions below expect.
		AppState.currentPosition = new SKPosition(new SKCoordinate(80.2707, 13.0827));
	}

	static MainActivity openMap() {
		MainActivity map = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs tasks the activity posted to the main looper during setup, so dialogs and the map
		// centre are in place before any assertion.
		shadowOf(map.getMainLooper()).idle();
		return map;
	}

	static SKMapSurfaceView surface(MainActivity map) {
		return ((SKMapViewHolder) map.findViewById(R.id.view_group_map)).getMapSurfaceView();
	}

	private static String styleFile(MainActivity map) {
		return surface(map).getMapSettings().getMapStyle().getStyleFileName();
	}

	private static int background(View view) {
		// Buttons are told apart by the drawable resource their background was created from, since
		// the style buttons swap whole drawables.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void mapOpensCentredOnThePositionWithTheHelpButtonWhenNoPlaceIsActive() {
		MainActivity map = openMap();
		assertNotNull(surface(map));
		assertEquals(View.GONE, map.findViewById(R.id.chess_board_background).getVisibility());
		// The 1e-9 tolerance means the map must be centred exactly on the position from setUp.
		assertEquals(13.0827, surface(map).getMapCenter().getLatitude(), 1e-9);
		assertEquals(80.2707, surface(map).getMapCenter().getLongitude(), 1e-9);
		// No settings dialog: the only alert is the loading one, closed once no route is to be drawn.
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(loading instanceof ProgressDialog && !loading.isShowing());

		View help = map.findViewById(R.id.drawroute123);
		assertEquals(View.VISIBLE, help.getVisibility());
		help.performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals("How to draw route map?", ((TextView) info.findViewById(R.id.textid)).getText().toString());
	}

	@Test
	public void noNetworkOrGpsOffOffersItsSettings() {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network the activity shows the no-connection alert, and its positive
		// button opens the general settings screen.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		openMap();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No internet Connection", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The started intent is read only after idling the looper that the button click posts work
		// to.
		shadowOf(dialog.getContext().getMainLooper()).idle();
		assertEquals(Settings.ACTION_SETTINGS,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		openMap();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Gps Settings Disabled", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(dialog.getContext().getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
	}

	@Test
	public void styleButtonsSwitchTheStyleAndMarkTheirButton() {
		MainActivity map = openMap();
		Button standard = map.findViewById(R.id.standardButton);
		Button satellite = map.findViewById(R.id.satelliteButton);
		Button traffic = map.findViewById(R.id.trafficButton);
		// The map starts in the day style, the one initMaps hands to SKMaps.
		assertEquals("daystyle.json", styleFile(map));

		// Each style button sets its own pressed drawable and resets the one previously pressed.
		// Satellite maps to outdoorstyle.json and traffic to nightstyle.json.
		satellite.performClick();
		assertEquals("outdoorstyle.json", styleFile(map));
		assertEquals(R.drawable.onpresssat, background(satellite));
		assertEquals(R.drawable.satndard, background(standard));

		traffic.performClick();
		assertEquals("nightstyle.json", styleFile(map));
		assertEquals(R.drawable.onpresstraffic, background(traffic));
		assertEquals(R.drawable.satelite, background(satellite));

		// The style already shown: nothing changes.
		traffic.setBackgroundResource(R.drawable.traffic);
		// Clicking the current style leaves the hand-set drawable in place, which shows that the
		// click did not restyle anything.
		traffic.performClick();
		assertEquals(R.drawable.traffic, background(traffic));

		standard.performClick();
		assertEquals("daystyle.json", styleFile(map));
		assertEquals(R.drawable.onpressstandard, background(standard));
		assertEquals(R.drawable.traffic, background(traffic));
	}

	@Test
	public void aStyleWhoseFileIsMissingLeavesTheMapStyleAsItWas() {
		MainActivity map = openMap();
		// The file is deleted after the map opened, so the click finds no style file and the map
		// keeps daystyle.json.
		new File(mapsPath + "styles/nightstyle/nightstyle.json").delete();
		map.findViewById(R.id.trafficButton).performClick();
		assertEquals("daystyle.json", styleFile(map));
	}

	static Dialog longPress(MainActivity map, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A lone ACTION_DOWN with no ACTION_UP; down time and event time are both `now`, so the
		// delay below counts from the press.
		surface(map).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the clock 100 ms past the long-press timeout lets the surface's pending
		// long-press callback fire, which opens the add dialog.
		shadowOf(map.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		return ShadowDialog.getLatestDialog();
	}

	private static double number(Dialog dialog, int id, String label) {
		String text = ((TextView) dialog.findViewById(id)).getText().toString();
		assertTrue(text, text.startsWith(label));
		// The text after the label is parsed as a double, so the label must match exactly,
		// including the two spaces after "Latitude".
		return Double.parseDouble(text.substring(label.length()));
	}

	@Test
	public void longPressAddsThePressedPointInactiveOrActive() {
		MainActivity map = openMap();
		SKMapSurfaceView surface = surface(map);
		// A positive width shows the surface was laid out; otherwise the midpoint press below
		// would land at 0,0 rather than the centre.
		assertTrue(surface.getWidth() > 0);
		Dialog add = longPress(map, surface.getWidth() / 2f, surface.getHeight() / 2f);
		assertEquals("Add Places", shadowOf(add).getTitle().toString());
		// A press at the middle of the surface maps back to the centre position set in setUp.
		assertEquals(13.0827, number(add, R.id.addlat, "Latitude  : "), 1e-9);
		assertEquals(80.2707, number(add, R.id.addlong, "Longitude : "), 1e-9);
		((EditText) add.findViewById(R.id.addtitle)).setText("Centre");
		add.findViewById(R.id.add).performClick();
		assertFalse(add.isShowing());

		// A point right of the centre lies east of it, on the same latitude.
		Dialog second = longPress(map, surface.getWidth() / 2f + 100, surface.getHeight() / 2f);
		((EditText) second.findViewById(R.id.addtitle)).setText("East");
		// The activate button saves the place as active and then opens the travel-mode dialog,
		// which is recognised by its radio group.
		second.findViewById(R.id.addactivate).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rg_modes));

		List<SavedLocation> places = new LocationDatabase(map).getAllLocations();
		assertEquals(2, places.size());
		assertEquals("Centre", places.get(0).getName());
		assertEquals(0, places.get(0).getActive());
		SavedLocation east = places.get(1);
		assertEquals(1, east.getActive());
		// Latitude gets a 1e-6 tolerance for the screen-to-map conversion. The longitude only
		// needs to exceed the centre's, since the press was 100 px to the right.
		assertEquals(13.0827, east.getLatitude(), 1e-6);
		assertTrue(east.getLongitude() > 80.2707);
		assertEquals("East", new LocationDatabase(map).getActiveLocation(1).getName());
	}
}
