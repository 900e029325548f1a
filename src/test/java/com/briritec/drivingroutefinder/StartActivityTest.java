/*
 * Checks StartActivity under Robolectric by driving its views and the back key, then reading the
 * results: the dialogs Robolectric records, the intents queued on the application, the static
 * AppState position and whether the activity is finishing. The location comes from a position
 * simulated on the shadow LocationManager. Store links are checked by their intent action and
 * data, and activity resolution is switched on only for the fallback case.
 */
package com.briritec.drivingroutefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/**
	 * Takes the intent off the queue, so each call returns the next one, and null once none is
	 * left.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void positionLandsInAppStateInfoOpensHelpStartOpensMap() {
		Context context = RuntimeEnvironment.getApplication();
		// Set before the activity is built, because setup runs its creation, and anything it
		// checks about GPS at that point would miss a later change.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(13.0827);
		fix.setLongitude(80.2707);
		fix.setTime(System.currentTimeMillis());
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).simulateLocation(fix);
		// Runs the work waiting on the main looper, so the location callback reaches AppState
		// before the asserts.
		shadowOf(start.getMainLooper()).idle();
		// The tolerance is 1e-9 degrees, so the simulated coordinates must reach AppState without
		// being rounded or reprojected.
		assertEquals(13.0827, AppState.currentPosition.getCoordinate().getLatitude(), 1e-9);
		assertEquals(80.2707, AppState.currentPosition.getCoordinate().getLongitude(), 1e-9);

		// getLatestDialog returns the last dialog shown, so the info dialog must be the newest one
		// after this click.
		start.findViewById(R.id.imageView1).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		assertEquals("How it Works?", ((TextView) info.findViewById(R.id.textid)).getText().toString());

		start.findViewById(R.id.startapp).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void backShowsPromotionWhoseTilesAndRateOpenStorePagesAndExitQuits() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.onBackPressed();
		Dialog promo = ShadowDialog.getLatestDialog();
		GridView grid = promo.findViewById(R.id.grid);
		// Position 2 below is the third of these nine tiles, counting from zero.
		assertEquals(9, grid.getAdapter().getCount());

		// No view and an id of 0 are passed, so the grid's item listener can only go by the
		// position.
		grid.performItemClick(null, 2, 0);
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.briritec.mobiletrackerlocation", store.getDataString());

		// With no app for market: links, the https store page opens.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Once checkActivities is on, Robolectric throws ActivityNotFoundException for any intent
		// that no activity resolves, so the market link fails. This https intent, the app's own
		// store page, is registered as resolvable so the fallback can start. Before that call, the
		// tile's market intent was queued without any check.
		Intent https = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + start.getPackageName()));
		shadowOf(start.getPackageManager()).addResolveInfoForIntent(https, new ResolveInfo());
		promo.findViewById(R.id.rateme).performClick();
		assertEquals(https.getDataString(), nextStarted().getDataString());
		assertFalse(promo.isShowing());

		// Each back press shows a new dialog: Cancel only closes it and leaves the activity
		// running, while Exit on the third dialog finishes the activity.
		start.onBackPressed();
		Dialog again = ShadowDialog.getLatestDialog();
		again.findViewById(R.id.cancelBtn).performClick();
		assertTrue(!again.isShowing() && !start.isFinishing());
		start.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.exitBtn).performClick();
		assertTrue(start.isFinishing());
	}
}
