/*
 * Runs the entry screen: it shows a banner ad, starts location updates, and opens MainActivity
 * when the animated start image is tapped. Each position fix is copied into
 * AppState.currentPosition and forwarded to SKPositionerManager, so other screens can read the
 * latest fix. The back key is replaced by a dialog that lists other apps in a grid, opens this
 * app's rating page, or finishes the activity. The banner pauses and resumes with the activity,
 * and onDestroy releases the ad, the location provider and the map engine.
 */
package com.briritec.drivingroutefinder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zentatec.ngx.SKMaps;
import com.zentatec.ngx.positioner.SKCurrentPositionListener;
import com.zentatec.ngx.positioner.SKCurrentPositionProvider;
import com.zentatec.ngx.positioner.SKPosition;
import com.zentatec.ngx.positioner.SKPositionerManager;
import com.briritec.drivingroutefinder.util.AppUtils;

public class StartActivity extends Activity implements
		SKCurrentPositionListener {
	private InterstitialAd interstitial = null;
	AdView adView;
	Animation anim;
	ImageView imageinfo, startbut;

	private SKCurrentPositionProvider currentPositionProvider;

	/**
	 * appname, appPackages and icons are matched by index, so the grid cell at position i shows
	 * appname[i] with icons[i] and opens appPackages[i]. All three hold nine entries and must stay
	 * the same length.
	 */
	String appname[] = { "Live Mobile Location tracker",
			"Mobile number tracker", "Indian Number\n Tracker",
			"Wedding photo\nframes", "Call Recorder", "Calculator LockScreen",	 "Caller Announcer",
			"Address Tracker", "Rolling Balls- Game "}, appPackages[] = {
			"com.briritec.livelocationtracker", "com.newtracker.callerid",
					"com.briritec.mobiletrackerlocation", "com.briritec.weddingframes",
					"zinn.callrecorder", "com.briritec.calclockscreen", "com.briritec.callernametextannouncer",
			"com.briritec.currentlocation", "com.briritec.movingballs" };
	int icons[] = { R.drawable.snake, R.drawable.findcaller,
			R.drawable.indian, R.drawable.driving, R.drawable.blurapp, R.drawable.calc,R.drawable.caller,
			R.drawable.route, R.drawable.ringtone };

	private boolean adLoaded = false, gpsReady = false;

	boolean pendingFlag = false;

	public static String statusText = "";
	public static int counter = 0;

	public void showInfoDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialoganim);
		dialog.setContentView(R.layout.infodialog);

		// The back key dismisses the dialog as well as the OK button.
		dialog.setCancelable(true);
		EditText addtitle = (EditText) dialog.findViewById(R.id.addtitle);
		Button ok = (Button) dialog.findViewById(R.id.okbut);

		TextView textid = (TextView) dialog.findViewById(R.id.textid);
		SpannableString content = new SpannableString("How it Works?");
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		textid.setText(content);
		((TextView) dialog.findViewById(R.id.infotext))
				.setText("Make long press on the map to add location or search location in search bar on the top of the Screen.");

		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();

	}

	public void openPlayStore(String packName) {
		try {
			String mUrl = "market://details?id=" + packName;
			Intent mIntent = new Intent(Intent.ACTION_VIEW);
			mIntent.setData(Uri.parse(mUrl));
			this.startActivity(mIntent);
		} catch (Exception e) {
			String mUrl = "https://play.google.com/store/apps/details?id="
					+ packName;
			Intent mIntent = new Intent(Intent.ACTION_VIEW);
			mIntent.setData(Uri.parse(mUrl));
			this.startActivity(mIntent);
		}
	}

	public void showCrossPromoDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.cross_promo);
		GridView gridView = (GridView) dialog.findViewById(R.id.grid);
		CrossPromoAdapter adapter = new CrossPromoAdapter(this, appname, icons);
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				openPlayStore(appPackages[position]);
			}

		});

		gridView.setAdapter(adapter);

		((Button) dialog.findViewById(R.id.exitBtn))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Exit clears the interstitial reference, dismisses the dialog and then
						// ends this activity.
						StartActivity.this.interstitial = null;
						dialog.dismiss();
						finish();
					}
				});

		((Button) dialog.findViewById(R.id.cancelBtn))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

		((Button) dialog.findViewById(R.id.rateme))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the store page for this app's own package so the user can rate it.
						openPlayStore(getPackageName());
						dialog.dismiss();

					}
				});

		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// Back never finishes the activity directly; only the dialog's Exit button calls finish.
		showCrossPromoDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// This must come before setContentView, because requesting a window feature after content
		// is set throws AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);
		anim = AnimationUtils.loadAnimation(StartActivity.this, R.anim.zoom);

		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		adView.setAdSize(AdSize.BANNER);
		adView.setAdListener(new AdEventListener(StartActivity.this));
		LinearLayout rootViewGrp = (LinearLayout) findViewById(R.id.rootViewGroup);
		RelativeLayout.LayoutParams adViewRootGrpParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The banner is created in code, so it is appended after whatever views rootViewGroup
		// already holds.
		rootViewGrp.addView(adView, adViewRootGrpParam);
		// Requests from the emulator and from each listed device id get test ads instead of live
		// ones.
		adRequest = new AdRequest.Builder()

		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("DD93D51D38861811E38FA219388CD49A")
				.addTestDevice("FA222733B014AA327DD9FD3BDBB4A781")
				.addTestDevice("65A21F742F9DA4BF8AA71F937DA1E444")
				.addTestDevice("4F8610AF75D84ABDD1FA8D7E168B6CAC")
				.addTestDevice("B74376177E39B87DE1B465FA46109880")
				.addTestDevice("0ABF358152A3DD9C46386E1C82545D6D")
				.addTestDevice("515E6FEC14E9C3431ACFEE0276A3FD1A")
				.addTestDevice("3CCC0F0152DDF75284915E5236A438CD")
				.addTestDevice("3DA0A9C5500B977EBD3F39A80846800B").build();

		adView.loadAd(adRequest);

		currentPositionProvider = new SKCurrentPositionProvider(this);
		currentPositionProvider.setCurrentPositionListener(this);
		// Fixes arrive through onCurrentPositionUpdate because this activity was registered as the
		// listener just above.
		currentPositionProvider.requestLocationUpdates(
				AppUtils.hasGpsModule(StartActivity.this),
				AppUtils.hasNetworkModule(StartActivity.this), false);

		imageinfo = (ImageView) findViewById(R.id.imageView1);

		imageinfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showInfoDialog();

			}
		});

		startbut = (ImageView) findViewById(R.id.startapp);
		// The zoom animation starts on the start image as soon as the screen is built.
		startbut.startAnimation(anim);
		startbut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// StartActivity stays on the back stack, so returning from MainActivity shows this
				// screen again.
				startActivity(new Intent(StartActivity.this, MainActivity.class));

			}
		});

	}

	AdRequest adRequest;

	@Override
	public void onCurrentPositionUpdate(SKPosition currentPosition) {
		AppState.currentPosition = currentPosition;
		SKPositionerManager.getInstance().reportNewGPSPosition(
				AppState.currentPosition);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// One try block covers all three releases, so if destroying the ad throws, location
		// updates are not stopped and the map engine is not destroyed.
		try {
			if (adView != null) {
				adView.destroy();
			}
			currentPositionProvider.stopLocationUpdates();
			SKMaps.getInstance().destroySKMaps();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (adView != null) {
				// Pauses the banner along with the activity; onResume resumes it.
				adView.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (adView != null) {

				adView.resume();
			}
		} catch (Exception e) {

		}
	}
}
