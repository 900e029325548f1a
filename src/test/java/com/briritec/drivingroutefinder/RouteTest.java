/*
 * Tests the route features: choosing a travel mode for a saved place, stepping through
 * instructions with speech, the voice toggle, the summary dialog and its units, and the saved
 * places list. FakeGeocoder maps the user's position, the saved place and their midpoint to fixed
 * names, and the start, destination and via assertions rely on those names. openMapWithPlace
 * stores the place before the map opens. An active place (1) therefore gets its route drawn on
 * open, while an inactive one (0) waits for the list.
 */
package com.briritec.drivingroutefinder;

import static com.briritec.drivingroutefinder.MapScreenTest.openMap;
import static com.briritec.drivingroutefinder.MapScreenTest.surface;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zentatec.ngx.SKCoordinate;
import com.zentatec.ngx.map.SKAnnotation;
import com.zentatec.ngx.positioner.SKPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.FakeGeocoder.class)
public class RouteTest {

	/** A 1080 x 1920 screen. */
	private static final String PHONE = "w360dp-h640dp-xxhdpi";

	/** Where the user is, and a saved place 3.7 km to the south-south-east. */
	private static final double LAT = 13.0827, LON = 80.2707, PLACE_LAT = 13.0500, PLACE_LON = 80.2824;

	@Before
	public void setUp() {
		TestSupport.unpackMaps();
		// Longitude is passed first to SKCoordinate.
		AppState.currentPosition = new SKPosition(new SKCoordinate(LON, LAT));
		TestSupport.FakeGeocoder.PLACES.clear();
		TestSupport.FakeGeocoder.PLACES.add(TestSupport.address("Anna Salai", LAT, LON));
		TestSupport.FakeGeocoder.PLACES.add(TestSupport.address("Marina Beach", PLACE_LAT, PLACE_LON));
		// The midpoint works out to 13.06635, 80.27655, and the summary's Via line shows this
		// name.
		TestSupport.FakeGeocoder.PLACES.add(TestSupport.address("Royapettah", (LAT + PLACE_LAT) / 2,
				(LON + PLACE_LON) / 2));
	}

	private static MainActivity openMapWithPlace(int active) {
		new LocationDatabase(RuntimeEnvironment.getApplication())
				.insertLocation(new SavedLocation("Beach", PLACE_LAT, PLACE_LON, active));
		return openMap();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Dialog root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Whether a laid-out text view is wide enough for its text, at half an em a character. */
	private static boolean wideEnough(View root, int id) {
		TextView view = root.findViewById(id);
		// For example, a 20-character text at a 42 px text size needs a view at least 420 px wide.
		return view.getWidth() >= view.getText().length() * view.getTextSize() / 2;
	}

	/** Opens the saved places list and returns its first row. */
	private static View firstRow(MainActivity map) {
		map.findViewById(R.id.setloclist).performClick();
		ListView list = map.locationListView;
		// The row is built straight from the activity's adapter, so its views exist even when the
		// list has not been laid out.
		return list.getAdapter().getView(0, null, list);
	}

	private static void chooseTravelMode(MainActivity map, int modeId) {
		Dialog modes = ShadowDialog.getLatestDialog();
		((RadioButton) modes.findViewById(modeId)).setChecked(true);
		modes.findViewById(R.id.displayroute).performClick();
		// Idling lets the work posted by the route button finish, so the annotations and the
		// AppState route values are set before the caller asserts.
		shadowOf(map.getMainLooper()).idle();
	}

	@Test
	public void travelModeCalculatesTheRouteAndWalkingTakesLongerThanCar() {
		MainActivity map = openMapWithPlace(0);
		// The place was stored inactive, so this click activates it and opens the travel-mode
		// dialog.
		firstRow(map).findViewById(R.id.btn_update).performClick();
		chooseTravelMode(map, R.id.rb_walking);

		List<SKAnnotation> flags = surface(map).getAnnotations();
		assertEquals(2, flags.size());
		assertEquals(13, flags.get(0).getUniqueID());
		assertEquals(LAT, flags.get(0).getLocation().getLatitude(), 1e-9);
		assertEquals(15, flags.get(1).getUniqueID());
		assertEquals(PLACE_LON, flags.get(1).getLocation().getLongitude(), 1e-9);
		assertEquals(View.VISIBLE, map.findViewById(R.id.bottomroutelayout).getVisibility());
		assertTrue(text(map.getWindow().getDecorView(), R.id.displayroute).startsWith("1. Head south"));
		assertEquals("Anna Salai", AppState.routeStartName);
		assertEquals("Marina Beach", AppState.routeDestinationName);
		// Kept so the car route, calculated after toggling the place off and on, can be checked as
		// faster.
		int walkingSeconds = AppState.routeEstimatedTime;

		firstRow(map).findViewById(R.id.btn_update).performClick(); // off
		firstRow(map).findViewById(R.id.btn_update).performClick(); // on again
		chooseTravelMode(map, R.id.rb_car);
		assertTrue(AppState.routeEstimatedTime > 0 && AppState.routeEstimatedTime < walkingSeconds);
	}

	@Test
	public void aPlaceAtTheCurrentPositionGivesAToast() {
		new LocationDatabase(RuntimeEnvironment.getApplication())
				.insertLocation(new SavedLocation("Here", LAT, LON, 1));
		MainActivity map = openMap();
		// A destination at the current position yields no route: only the toast, and no
		// annotations on the map.
		assertEquals("Something went Wrong,please try again", ShadowToast.getTextOfLatestToast());
		assertTrue(surface(map).getAnnotations().isEmpty());
	}

	@Test
	public void nextAndPreviousWalkTheStepsCentreTheMapAndSpeakThem() {
		MainActivity map = openMapWithPlace(1);
		View previous = map.findViewById(R.id.previous), next = map.findViewById(R.id.next);
		// The last TextToSpeech created is the one the activity made when it opened.
		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// The route opens on step 1 of 2: previous is disabled, next is enabled, and the first
		// instruction has already been spoken.
		assertFalse(previous.isEnabled());
		assertTrue(next.isEnabled());
		assertEquals("Head south", speech.getLastSpokenText());

		next.performClick();
		assertTrue(text(map.getWindow().getDecorView(), R.id.displayroute)
				.startsWith("2. You have reached your destination"));
		// Moving to a step centres the map on that step's point; step 2 is the destination.
		assertEquals(PLACE_LAT, surface(map).getMapCenter().getLatitude(), 1e-9);
		assertFalse(next.isEnabled());
		assertTrue(previous.isEnabled());
		assertEquals("You have reached your destination", speech.getLastSpokenText());

		previous.performClick();
		assertEquals(LAT, surface(map).getMapCenter().getLatitude(), 1e-9);
		assertFalse(previous.isEnabled());
		assertEquals("Head south", speech.getLastSpokenText());
	}

	@Test
	public void voiceToggleIsStoredAndSilencesTheSteps() {
		MainActivity map = openMapWithPlace(1);
		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		((ToggleButton) map.findViewById(R.id.voiceguide)).setChecked(false);
		// The toggle writes at once to preferences named after the package under "voice", a
		// different file from the one ApplicationPreferences opens.
		assertFalse(map.getSharedPreferences(map.getPackageName(), 0).getBoolean("voice", true));
		// Clearing first lets the null below show that nothing was spoken for this step, rather
		// than reading the earlier "Head south".
		speech.clearLastSpokenText();
		map.findViewById(R.id.next).performClick();
		assertNull(speech.getLastSpokenText());

		((ToggleButton) map.findViewById(R.id.voiceguide)).setChecked(true);
		// Re-enabling takes effect on the next step change without reopening the map.
		map.findViewById(R.id.previous).performClick();
		assertEquals("Head south", speech.getLastSpokenText());
	}

	@Test
	@Config(qualifiers = PHONE)
	public void stepTextOpensTheSummaryWhoseStepsCanBeChosen() {
		MainActivity map = openMapWithPlace(1);
		map.findViewById(R.id.displayroute).performClick();
		Dialog summary = ShadowDialog.getLatestDialog();
		// Idling lays the dialog out, so its text views have real widths for wideEnough.
		shadowOf(map.getMainLooper()).idle();
		for (int id : new int[] { R.id.from, R.id.to, R.id.Via, R.id.distance, R.id.duration }) {
			assertTrue(wideEnough(summary.getWindow().getDecorView(), id));
		}
		assertEquals("From : Anna Salai", text(summary, R.id.from));
		assertEquals("To : Marina Beach", text(summary, R.id.to));
		assertEquals("Via : Royapettah", text(summary, R.id.Via));
		// The route of about 3.7 km shows as 3.x km and 2.x mi; for example, 3700 m divided by
		// 1609.34 gives about 2.30 mi.
		assertTrue(text(summary, R.id.distance), text(summary, R.id.distance)
				.matches("Distance : 2\\.\\d+ Mi \\( 3\\.\\d+ Km \\)"));
		assertTrue(text(summary, R.id.duration), text(summary, R.id.duration)
				.matches("Duration : 4 Mins \\d+ Sec"));

		ListView steps = summary.findViewById(R.id.listroute);
		Adapter adapter = steps.getAdapter();
		assertEquals(2, adapter.getCount());
		View current = adapter.getView(0, null, steps);
		// The current step's row has the selected colour as a plain ColorDrawable, while the other
		// rows keep the selector drawable.
		assertEquals(map.getResources().getColor(R.color.ins_list_selected_color),
				((ColorDrawable) current.getBackground()).getColor());
		assertEquals(R.drawable.selector,
				shadowOf(adapter.getView(1, null, steps).getBackground()).getCreatedFromResId());

		// Choosing the second step closes the summary, stores index 1 in
		// MainActivity.currentStepIndex and centres the map on the destination.
		steps.performItemClick(adapter.getView(1, null, steps), 1, 1);
		assertFalse(summary.isShowing());
		assertEquals(1, MainActivity.currentStepIndex);
		assertEquals(PLACE_LAT, surface(map).getMapCenter().getLatitude(), 1e-9);
	}

	@Test
	public void summaryShowsMetresUnder500ElseMilesAndSecondsMinutesOrHours() {
		MainActivity map = openMapWithPlace(1);
		// Each pair is metres and seconds, written into AppState before the summary opens; the
		// summary reads them fresh each time. 499 m stays in metres, and 500 m switches to 0.31 mi
		// (0.5 km). 3599 s is 59 min 59 s, and 3725 s is 1 hour plus 125 s, which is 2 min 5 s.
		int[][] cases = { { 499, 59 }, { 500, 3599 }, { 1500, 3725 } };
		String[][] expected = { { "Distance : 499 Meters", "Duration : 59 Sec" },
				{ "Distance : 0.31 Mi ( 0.5 Km )", "Duration : 59 Mins 59 Sec" },
				{ "Distance : 0.93 Mi ( 1.5 Km )", "Duration : 1 Hour 2 Mins 5 Sec" } };
		for (int i = 0; i < cases.length; i++) {
			AppState.routeDistance = cases[i][0];
			AppState.routeEstimatedTime = cases[i][1];
			map.findViewById(R.id.displayroute).performClick();
			Dialog summary = ShadowDialog.getLatestDialog();
			assertEquals(expected[i][0], text(summary, R.id.distance));
			assertEquals(expected[i][1], text(summary, R.id.duration));
		}
	}

	@Test
	@Config(qualifiers = PHONE)
	public void savedPlacesListShowsTogglesAndDeletesPlaces() {
		MainActivity map = openMapWithPlace(1);
		View row = firstRow(map);
		// Idling lays out the real list, so getChildAt(0) is a measured row for the width checks,
		// while `row` serves for the text checks.
		shadowOf(map.getMainLooper()).idle();
		View shown = map.locationListView.getChildAt(0);
		for (int id : new int[] { R.id.name_txt, R.id.latitudetext, R.id.longitudetext }) {
			assertTrue(wideEnough(shown, id));
		}
		assertEquals("Beach", text(row, R.id.name_txt));
		// The stored 13.0500 prints as "13.05", the shortest decimal form of the double.
		assertEquals("13.05", text(row, R.id.latitudetext));
		assertEquals("80.2824", text(row, R.id.longitudetext));
		assertEquals(R.drawable.select,
				shadowOf(row.findViewById(R.id.btn_update).getBackground()).getCreatedFromResId());

		// Deactivating the active place removes the route: no flags, the bottom bar hidden and the
		// help button shown again.
		row.findViewById(R.id.btn_update).performClick();
		assertTrue(surface(map).getAnnotations().isEmpty());
		assertEquals(View.INVISIBLE, map.findViewById(R.id.bottomroutelayout).getVisibility());
		assertEquals(View.VISIBLE, map.findViewById(R.id.drawroute123).getVisibility());
		// A freshly built row reflects the changed flag, with the unselected drawable on its
		// button.
		row = firstRow(map);
		assertEquals(R.drawable.unselect,
				shadowOf(row.findViewById(R.id.btn_update).getBackground()).getCreatedFromResId());

		row.findViewById(R.id.btn_update).performClick();
		chooseTravelMode(map, R.id.rb_bicycle);
		assertEquals(2, surface(map).getAnnotations().size());

		firstRow(map).findViewById(R.id.btn_delete).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete?", shadowOf(ask).getTitle().toString());
		// Confirming removes the place from the database, empties the list adapter and clears the
		// route flags from the map.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(map.getMainLooper()).idle();
		assertTrue(new LocationDatabase(map).getAllLocations().isEmpty());
		assertEquals(0, map.locationListView.getAdapter().getCount());
		assertTrue(surface(map).getAnnotations().isEmpty());
	}
}
