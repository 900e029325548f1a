/*
 * Drives SplashActivity under Robolectric through its launch paths and checks each by what it
 * leaves behind: whether the privacy layout is visible, the consent flag in the app's shared
 * preferences, the StartActivity intent it queues, and the map files written under the maps
 * folder. Unpacking runs on its own thread and reports back through the main looper, so each test
 * waits with TestSupport.waitFor instead of asserting right after setup. The version-code test
 * first lays down an existing unpack and a stored code lower than the package's code, and only
 * then builds the activity.
 */
package com.briritec.drivingroutefinder;

import static com.briritec.drivingroutefinder.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.briritec.drivingroutefinder.application.DemoApplication;
import com.zentatec.ngx.SKPrepareMapTextureThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * Peeks at the queued intent without taking it, so waitFor can poll it many times; the result
	 * is true only while the queued intent names StartActivity.
	 */
	private static boolean startActivityOpened() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		return next != null && StartActivity.class.getName().equals(next.getComponent().getClassName());
	}

	@Test
	public void firstLaunchAsksConsentUnpacksMapsThenLaterLaunchesSkipIt() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.privacyLayout).getVisibility());
		// No StartActivity may be queued before consent is given.
		assertFalse(startActivityOpened());

		// The click is what records consent; the flag is read from the preferences file named
		// after the package, opened with mode 0, which is private mode.
		splash.findViewById(R.id.getstart).performClick();
		assertTrue(splash.getSharedPreferences(splash.getPackageName(), 0)
				.getBoolean("privacycheck", false));
		String maps = SplashActivity.mapsPath;
		waitFor("StartActivity", SplashActivityTest::startActivityOpened);
		// The style files are asserted as soon as StartActivity is queued, but the MapCreator file
		// below gets its own wait, so that file may still be written after StartActivity starts.
		for (String style : new String[] { "daystyle", "outdoorstyle", "nightstyle" }) {
			assertTrue(style, new File(maps + "styles/" + style + "/" + style + ".json").isFile());
		}
		waitFor("mapcreatorFile.json", () -> new File(maps + "MapCreator/mapcreatorFile.json").isFile());
		assertTrue(splash.isFinishing());

		// Without this the first launch's intent would still be peeked, and the second wait would
		// pass at once without proving anything.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Consent is already stored, so the second launch hides the privacy layout and goes on
		// without a click.
		assertEquals(View.GONE, second.findViewById(R.id.privacyLayout).getVisibility());
		waitFor("StartActivity on the second launch", SplashActivityTest::startActivityOpened);
	}

	@Test
	public void aHigherVersionCodeWipesAndUnpacksTheMapsAgain() throws Exception {
		DemoApplication application = (DemoApplication) RuntimeEnvironment.getApplication();
		// Leaves a finished unpack plus an extra file in the maps folder, so the test can tell a
		// wipe from an unpack over the old files.
		String maps = TestSupport.unpackMaps();
		File stale = new File(maps, "stale.txt");
		assertTrue(stale.createNewFile());
		// A stored code of 1 against a package code of 2 is the upgrade case that makes the splash
		// wipe the folder and unpack again.
		application.getAppPrefs().setCurrentVersionCode(1);
		shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
				.versionCode = 2;
		// commit writes synchronously, so consent is already stored when the activity reads it and
		// no privacy layout stops the launch.
		application.getSharedPreferences(application.getPackageName(), 0).edit()
				.putBoolean("privacycheck", true).commit();

		Robolectric.buildActivity(SplashActivity.class).setup();
		waitFor("StartActivity", SplashActivityTest::startActivityOpened);
		// A queued StartActivity does not by itself show that unpacking is over, so the test also
		// waits until no SKPrepareMapTextureThread is alive before it checks the folder.
		waitFor("the unpacking to end", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(thread -> thread instanceof SKPrepareMapTextureThread));
		int started = 0;
		// Takes every queued intent off the queue; exactly one StartActivity among them shows that
		// the upgrade path starts it once, not both before and after the unpack.
		for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null;) {
			started += StartActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
		}
		assertEquals(1, started);
		assertFalse(stale.exists());
		assertTrue(new File(maps + "styles/daystyle/daystyle.json").isFile());
		assertEquals(2, application.getAppPrefs().getIntPreference("currentVersionCode"));
	}
}
