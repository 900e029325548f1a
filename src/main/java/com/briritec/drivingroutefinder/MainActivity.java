/*
 * Runs a full-screen map screen that routes from the device's current GPS position to the saved
 * location flagged as active in a LocationDatabase, then steps through the route's turn-by-turn
 * advice with optional spoken instructions. onCreate wires the views, listeners and ads and starts
 * position updates; once the map surface exists, onSurfaceCreated calls drawRoute, which asks
 * SKRouteManager for a route, and onRouteCalculationCompleted stores the result in AppState and
 * loads the advice list. updateInstructionView, centerOnCurrentStep and the step dialog all read
 * AppState.routeAdvices at the static currentStepIndex. Long-press, address search and the
 * saved-locations list add, activate or delete locations, and each of these paths ends in
 * drawRoute.
 */
package com.briritec.drivingroutefinder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zentatec.ngx.SKCoordinate;
import com.zentatec.ngx.SKMaps;
import com.zentatec.ngx.map.SKAnimationSettings;
import com.zentatec.ngx.map.SKAnnotation;
import com.zentatec.ngx.map.SKAnnotationView;
import com.zentatec.ngx.map.SKCoordinateRegion;
import com.zentatec.ngx.map.SKMapCustomPOI;
import com.zentatec.ngx.map.SKMapPOI;
import com.zentatec.ngx.map.SKMapSettings;
import com.zentatec.ngx.map.SKMapSurfaceListener;
import com.zentatec.ngx.map.SKMapSurfaceView;
import com.zentatec.ngx.map.SKMapViewHolder;
import com.zentatec.ngx.map.SKMapViewStyle;
import com.zentatec.ngx.map.SKPOICluster;
import com.zentatec.ngx.map.SKScreenPoint;
import com.zentatec.ngx.positioner.SKCurrentPositionListener;
import com.zentatec.ngx.positioner.SKCurrentPositionProvider;
import com.zentatec.ngx.positioner.SKPosition;
import com.zentatec.ngx.positioner.SKPositionerManager;
import com.zentatec.ngx.reversegeocode.SKReverseGeocoderManager;
import com.zentatec.ngx.routing.SKExtendedRoutePosition;
import com.zentatec.ngx.routing.SKRouteAdvice;
import com.zentatec.ngx.routing.SKRouteInfo;
import com.zentatec.ngx.routing.SKRouteJsonAnswer;
import com.zentatec.ngx.routing.SKRouteListener;
import com.zentatec.ngx.routing.SKRouteManager;
import com.zentatec.ngx.routing.SKRouteSettings;
import com.zentatec.ngx.search.SKSearchResult;
import com.briritec.drivingroutefinder.application.DemoApplication;
import com.briritec.drivingroutefinder.util.AppUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity implements
		TextToSpeech.OnInitListener, SKMapSurfaceListener,
		SKCurrentPositionListener, SKRouteListener {

	/**
	 * Read only in onSurfaceCreated. While it is false, the map's follower mode is set to NONE, so
	 * the camera does not track the position marker.
	 */
	private boolean followUser;
	private DemoApplication demoApplication;
	/**
	 * Stays null until onSurfaceCreated runs. Map calls made before then throw, and the try blocks
	 * around them catch the exception.
	 */
	private SKMapSurfaceView mapSurfaceView;
	private SKMapViewHolder mapViewHolder;
	private RelativeLayout startFlagLayout, endFlagLayout;
	/**
	 * Created in onCreate with this activity as its OnInitListener, so onInit runs once the engine
	 * is ready. speak only works after that point.
	 */
	private TextToSpeech textToSpeech;
	/**
	 * Drives onCurrentPositionUpdate at the interval and distance from AppUtils. Updates are
	 * stopped in onDestroy.
	 */
	private SKCurrentPositionProvider positionProvider;
	/**
	 * Built by loadInterstitialAd and shown by showInterstitialAd when the user presses back.
	 */
	private InterstitialAd interstitialAd = null;
	/**
	 * Static, so the view outlives this activity instance and can be reached from other classes
	 * without a reference to it.
	 */
	public static ImageView savedLocationsButton;
	ImageView shareLocationButton;
	/**
	 * Holds the current step's text and the previous/next arrows. It stays invisible until a route
	 * calculation completes, and drawRoute hides it again when no location is active.
	 */
	RelativeLayout bottomRouteLayout;
	TextView routeInstructionText;
	ImageView previousButton;
	ImageView nextButton;
	EditText searchEditText;
	ImageButton clearSearchButton;
	/**
	 * Reloaded on each updateInstructionView, so every step change starts a fresh slide animation.
	 */
	Animation leftInAnimation, rightInAnimation;
	/**
	 * Shown only when no saved location is active. Tapping it opens the how-to dialog instead of
	 * drawing a route.
	 */
	Button drawRouteButton;
	/**
	 * The three style buttons share MapStyleClickListener. The chosen button gets its pressed
	 * drawable and the other two are reset.
	 */
	Button standardStyleButton;
	Button satelliteStyleButton;
	Button trafficStyleButton;
	Marker routeMarker, searchMarker;
	/**
	 * Written by drawRoute just before calculateRoute. They are read back in
	 * onRouteCalculationCompleted for reverse geocoding and for placing the start and end flags,
	 * so they must match the route that was requested.
	 */
	SKCoordinate startCoordinate, destinationCoordinate;
	/**
	 * One dialog shared by onCreate, drawRoute and the route callbacks. Whichever runs first may
	 * close it, and the ten-second timer in drawRoute is the backstop.
	 */
	ProgressDialog progressDialog;
	LatLng defaultStartLatLng, defaultEndLatLng;
	/**
	 * Pixel size of the display. It is used for row padding in the step list and for the scroll
	 * offset in the summary dialog.
	 */
	int screenHeight, screenWidth;
	public Context appContext;
	/**
	 * Static, so it survives activity recreation and is shared by every reader. currentStepIndex
	 * indexes AppState.routeAdvices. drawRoute resets it to 0, and the arrows or a list tap move
	 * it.
	 */
	public static int initFlag = 0, currentStepIndex = 0;
	com.google.android.gms.maps.model.d pendingMarker = null;

	// Create savelocation arraylist to display for user
	public static ArrayList<SavedLocation> savedLocations = new ArrayList<SavedLocation>();
	// Adapter for saved locations list
	public SavedLocationAdapter locationAdapter;
	// Create database class object for saved location list
	public LocationDatabase locationDatabase;
	// Activity for savedlocation list
	public Activity activity;

	// List view of the saved locations
	public ListView locationListView;
	// Dialog showing the saved locations list
	public Dialog routeListDialog;

	// adview block
	AdView adView;

	/**
	 * Built once in onCreate and reused by loadInterstitialAd, so the banner request must be built
	 * before that call.
	 */
	AdRequest adRequest;
	/**
	 * Container the banner AdView is added to. It is made visible once a banner loads.
	 */
	LinearLayout rootLayout;

	// Voice Based
	ToggleButton voiceGuideToggle;
	/**
	 * Cached copy of the "voice" preference. Speaking code re-reads the preference first, so a
	 * change made with the toggle takes effect on the next step.
	 */
	boolean voiceGuideEnabled;// To stop Voiceguide
	/**
	 * Private preferences file named after the package. The key "voice" defaults to true when it
	 * has never been written.
	 */
	SharedPreferences preferences;
	/**
	 * Static holder for the coordinate found by the last address search.
	 */
	public static LatLng searchedLatLng;
	Context context;

	/**
	 * Rebound from the travel-mode dialog every time it is shown. They refer to whichever dialog
	 * was created most recently.
	 */
	RadioButton carRadio, efficientRadio, bicycleRadio, walkingRadio;
	RadioGroup modeGroup;

	/**
	 * Mode passed to the next route request. The travel-mode dialog changes it, and it keeps its
	 * value across dialogs until changed again.
	 */
	SKRouteSettings.SKRouteMode routeMode = SKRouteSettings.SKRouteMode.CAR_FASTEST;

	/**
	 * Swallows any error from the map settings, so a style that fails to load leaves the previous
	 * style in place.
	 */
	private void applyMapStyle(SKMapViewStyle mapStyle) {
		try {
			mapSurfaceView.getMapSettings().setMapStyle(mapStyle);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * One instance is attached to each style button. It finds out which button was tapped by
	 * comparing view references, and it reads the active style's file name first, so tapping the
	 * style already shown does nothing.
	 */
	public class MapStyleClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			try {
				Log.e("MainActivity",
						"mapstyle onClick: "
								+ mapSurfaceView.getMapSettings()
								.getMapStyle());
				// Reads the style from the map surface before the null checks below. Before the
				// surface exists this line throws, and the empty catch turns the tap into a no-op.
				String existingStyle = mapSurfaceView.getMapSettings()
						.getMapStyle().getStyleFileName();
				if ((view == standardStyleButton) && (mapSurfaceView != null)) {
					// The comparison ignores case, so a style file named "DayStyle.json" also
					// counts as already active.
					if (existingStyle.equalsIgnoreCase("daystyle.json")) {
						Log.e("MainActivity",
								"Map Style Already :daystyle.json ");

					} else {
						// The style folder is the application's styles path plus the style name
						// and a slash, and the JSON file inside it has the same base name.
						applyMapStyle(new SKMapViewStyle(demoApplication
								.getStylesPath() + "daystyle/",
								"daystyle.json"));
						// Only the tapped button gets its pressed background; the other two get
						// their normal drawables.
						standardStyleButton
								.setBackgroundResource(R.drawable.onpressstandard);
						trafficStyleButton
								.setBackgroundResource(R.drawable.traffic);
						satelliteStyleButton
								.setBackgroundResource(R.drawable.satelite);

					}

				} else if ((view == satelliteStyleButton)
						&& (mapSurfaceView != null)) {
					// Same check-then-apply sequence as the day style, for the outdoor style.
					if (existingStyle.equalsIgnoreCase("outdoorstyle.json")) {
						Log.e("MainActivity",
								"Map Style Already :outdoorstyle.json ");

					} else {
						applyMapStyle(new SKMapViewStyle(demoApplication
								.getStylesPath() + "outdoorstyle/",
								"outdoorstyle.json"));
						satelliteStyleButton
								.setBackgroundResource(R.drawable.onpresssat);
						trafficStyleButton
								.setBackgroundResource(R.drawable.traffic);
						standardStyleButton
								.setBackgroundResource(R.drawable.satndard);
					}

				} else if ((view == trafficStyleButton)
						&& (mapSurfaceView != null)) {
					// Same check-then-apply sequence, for the night style.
					if (existingStyle.equalsIgnoreCase("nightstyle.json")) {
						Log.e("MainActivity", "Map Style Already :nightstyle.json ");
					} else {
						applyMapStyle(new SKMapViewStyle(demoApplication
								.getStylesPath() + "nightstyle/",
								"nightstyle.json"));
						trafficStyleButton
								.setBackgroundResource(R.drawable.onpresstraffic);
						satelliteStyleButton
								.setBackgroundResource(R.drawable.satelite);
						standardStyleButton
								.setBackgroundResource(R.drawable.satndard);

					}

				}
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Builds the whole screen in one try block, so an exception at any step silently skips every
	 * later step, including listener wiring. Route drawing is not started here; it waits for
	 * onSurfaceCreated.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the framework rejects
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		try {
			// Shown until the first route finishes, fails or the ten-second timer in drawRoute
			// closes it.
			progressDialog = ProgressDialog.show(MainActivity.this, "",
					"Loading Map Please wait....");
			demoApplication = (DemoApplication) getApplication();
			positionProvider = new SKCurrentPositionProvider(this);
			positionProvider.setCurrentPositionListener(this);
			// The last argument is passed as false; min time and distance come from AppUtils with
			// this activity as context.
			positionProvider.requestLocationUpdates(
					AppUtils.getMinTime(MainActivity.this),
					AppUtils.getMinDistance(MainActivity.this), false);
			mapViewHolder = (SKMapViewHolder) findViewById(R.id.view_group_map);
			// Registers this activity for map callbacks. onSurfaceCreated is the first point where
			// the map surface can be used.
			mapViewHolder.setMapSurfaceListener(this);
			routeInstructionText = (TextView) findViewById(R.id.displayroute);
			previousButton = (ImageView) findViewById(R.id.previous);
			nextButton = (ImageView) findViewById(R.id.next);
			savedLocationsButton = (ImageView) findViewById(R.id.setloclist);
			shareLocationButton = (ImageView) findViewById(R.id.sharemyloc);
			rightInAnimation = AnimationUtils.loadAnimation(this,
					R.anim.rightin);
			leftInAnimation = AnimationUtils.loadAnimation(this, R.anim.leftin);
			bottomRouteLayout = (RelativeLayout) findViewById(R.id.bottomroutelayout);
			standardStyleButton = (Button) findViewById(R.id.standardButton);
			satelliteStyleButton = (Button) findViewById(R.id.satelliteButton);
			trafficStyleButton = (Button) findViewById(R.id.trafficButton);
			// Starts the speech engine. Its readiness is reported later through onInit.
			textToSpeech = new TextToSpeech(MainActivity.this, MainActivity.this);
			searchEditText = (EditText) findViewById(R.id.search);
			// Inviable RouteLayout Bottom layout
			bottomRouteLayout.setVisibility(View.INVISIBLE);
			// Hidden or shown by the search field's text watcher.
			clearSearchButton = (ImageButton) findViewById(R.id.clearsearchtext);
			drawRouteButton = (Button) findViewById(R.id.drawroute123);
			drawRouteButton.setVisibility(View.GONE);
			// Builds the saved-locations dialog and binds its list. The button below builds it
			// again on each tap.
			createRouteListDialog();
			// Create the adView
			adView = new AdView(this);
			// Banner ad unit ID comes from the ad_unit_idb string resource.
			adView.setAdUnitId(getResources().getString(
					R.string.ad_unit_idb));
			adView.setAdSize(AdSize.BANNER);
			// This listener is replaced further down by the anonymous AdErrorListener that
			// controls visibility.
			adView.setAdListener(new AdErrorListener(context));
			rootLayout = (LinearLayout) findViewById(R.id.rootViewGroup);
			// Full width and wrap-content height, so the banner takes only the height it needs.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rootLayout.addView(adView, params);
			// Marks the emulator and the listed device IDs as test devices, so those devices
			// receive test ads. The same request object is reused for the interstitial.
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
					.addTestDevice("3DA0A9C5500B977EBD3F39A80846800B")
			.build();
			// Starts the banner load. The listener set just below receives the load result.
			adView.loadAd(adRequest);
			// Listener method to make view visible and invisible
			adView.setAdListener(new AdErrorListener(MainActivity.this) {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					Log.d(this.getClass().getName(), "add loaded!!!!");
					// Reveals the container once an ad is ready.
					rootLayout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					// On failure only the banner view is hidden; the container's visibility is
					// left as it was.
					adView.setVisibility(View.GONE);
				}

				@Override
				public void onAdClosed() {
					Log.v("alexxxxxx", "add closed!!!!");
					super.onAdClosed();
				}
			});
			// Interstitial add block
			loadInterstitialAd();
			// Voice guide enable disable
			voiceGuideToggle = (ToggleButton) findViewById(R.id.voiceguide);
			// The empty-string prefix turns the package name into the preferences file name.
			preferences = getSharedPreferences("" + this.getPackageName(),
					Context.MODE_PRIVATE);
			voiceGuideEnabled = preferences.getBoolean("voice", true);// preregistered value of instructions
			// Sets the toggle from the stored value before the listener is attached, so this
			// initial setChecked does not write the preference back.
			voiceGuideToggle.setChecked(voiceGuideEnabled);

			// Persists each change under "voice". Turning the guide off also cuts off any
			// instruction that is being spoken.
			voiceGuideToggle
					.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean isChecked) {
							if (isChecked) {
								Log.d("SpeechGuide", "true");
								SharedPreferences.Editor edit = preferences
										.edit();
								edit.putBoolean("voice", true);
								// commit writes synchronously, so the next updateInstructionView
								// sees the new value immediately.
								edit.commit();

							} else {
								SharedPreferences.Editor edit = preferences
										.edit();
								edit.putBoolean("voice", false);
								edit.commit();
								Log.d("Speechguide", "false");
								// Errors from the speech engine here are ignored.
								try {

									if (textToSpeech.isSpeaking()) {
										textToSpeech.stop();
									}
								} catch (Exception e) {
									// Nothing
								}

							}
						}
					});
			// show saved locations listview dialog
			savedLocationsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					try {

						// Rebuilt on each tap so the list reflects the database at that moment.
						createRouteListDialog();
						routeListDialog.show();

					} catch (Exception e) {
					}

				}
			});
			// Only onTextChanged matters. Its count is the number of characters just inserted.
			searchEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable arg0) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Typing or pasting shows the clear button. A deletion inserts nothing (count
					// 0) and hides it, even if text remains: typing "ab" shows it, and one
					// backspace hides it.
					if (count > 0)
						clearSearchButton.setVisibility(View.VISIBLE);
					else
						clearSearchButton.setVisibility(View.GONE);

				}
			});
			clearSearchButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Setting null clears the field. This fires onTextChanged with count 0, which
					// hides the clear button.
					searchEditText.setText(null);

				}
			});
			// Handles only the keyboard's search action and returns true for it, so the IME treats
			// it as consumed. Any other action returns false and gets default handling.
			searchEditText
					.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView v, int actionId,
								KeyEvent event) {
							boolean handled = false;
							// A search starts only when a network is available; otherwise the
							// settings dialog explains why.
							if (actionId == EditorInfo.IME_ACTION_SEARCH) {
								try {
									String location = searchEditText.getText()
											.toString();
									boolean isInternetPresent = AppUtils
											.isNetworkAvailable(MainActivity.this);
									if (isInternetPresent) {
										// Geocoding runs off the UI thread. The result comes back
										// in onPostExecute.
										new AddressSearchTask()
												.execute(new String[] { location });

									} else {
										// The Yes button of this dialog opens the system settings
										// screen.
										showSettingsDialog(
												"No internet Connection",
												"Internet is required to find places information,please Enable internet Connection and try again");
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

								handled = true;
							}
							return handled;
						}
					});

			// Map click events

			standardStyleButton
			.setOnClickListener(new MapStyleClickListener());
			satelliteStyleButton
			.setOnClickListener(new MapStyleClickListener());
			trafficStyleButton
			.setOnClickListener(new MapStyleClickListener());
			// context and activity are assigned here. showRouteSummaryDialog builds its dialog
			// from context, and reloadSavedLocations opens the database and adapter with activity.
			appContext = this;
			context = MainActivity.this;
			activity = MainActivity.this;
			// Instance used by drawRoute, updateInstructionView and the add dialogs to find the
			// active location.
			locationDatabase = new LocationDatabase(MainActivity.this);
			defaultStartLatLng = new LatLng(13.0685875, 80.2582827);
			defaultEndLatLng = new LatLng(13.064704, 80.266145);
			// Read once, so later rotations do not update screenWidth or screenHeight.
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;

			// Visible only when no location is active. It explains how to add and activate a
			// place.
			drawRouteButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showInfoDialog();
				}
			});
			// Opens MyLocationScreen with the last known position in the "lat" and "long" extras.
			// Before any fix, AppState.currentPosition is null, and the exception is caught and
			// logged instead of navigating.
			shareLocationButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						startActivity(new Intent(MainActivity.this,MyLocationScreen.class)
						.putExtra("lat", AppState.currentPosition.getCoordinate().getLatitude())
						.putExtra("long", AppState.currentPosition.getCoordinate().getLongitude()));
					} catch (Exception e) {
						Log.e(this.getClass().getSimpleName(),
								"Exception on  Sharelocation button() while implementing StartActivity which is in oncreate\n"
										+ e);
						e.printStackTrace();
					}
				}
			});
			// Moves one advice back, slides the bar in from the right, refreshes the text and
			// recentres the map. updateInstructionView disables this arrow at step 0.
			previousButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					try {
						// Returns early only when the index is already negative.
						if (currentStepIndex < 0) {
							return;
						}
					} catch (Exception e) {
						Log.e(this.getClass().getSimpleName(),
								"Exception on  left button() while implementing bottom display which is in oncreate\n"
										+ e);
						return;

					}
					// The index is changed before updateInstructionView and centerOnCurrentStep,
					// because both read it.
					try {
						currentStepIndex--;
						bottomRouteLayout.startAnimation(rightInAnimation);
						updateInstructionView();
						centerOnCurrentStep();

					} catch (Exception e) {
					}
				}
			});

			// Moves one advice forward, with the left-in animation, until the last advice is
			// reached.
			nextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					try {
						// Stops at the last index. With 5 advices the arrow does nothing at index
						// 4. If no route exists, size() throws, and the catch logs and returns.
						if (currentStepIndex >= AppState.routeAdvices.size() - 1) {
							return;
						}
					} catch (Exception e) {
						Log.e(MainActivity.class.getSimpleName(),
								"Exception on  right button() while implementing bottom display which is in oncreate\n"
										+ e);
						return;
					}
					// Same order as the previous arrow: update the index, animate, refresh the
					// text, then recentre.
					try {
						currentStepIndex++;
						bottomRouteLayout.startAnimation(leftInAnimation);
						updateInstructionView();
						centerOnCurrentStep();
					} catch (Exception e2) {

					}
				}
			});

			// Tapping the instruction text opens the full step list with the route summary.
			routeInstructionText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					try {
						// Failures while building the dialog are logged rather than crashing the
						// tap.
						showRouteSummaryDialog();
					} catch (Exception e) {
						Log.e(this.getClass().getSimpleName(),
								"Exception on  directions textview() while implementing RouteInstructions which is in oncreate\n"
										+ e);
					}
				}
			});
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onActionPan() {

	}

	@Override
	public void onActionZoom() {

	}

	@Override
	public void onAllRoutesCompleted() {

	}

	@Override
	public void onAnnotationSelected(SKAnnotation annotation) {

	}

	@Override
	public void onBoundingBoxImageRendered(int status) {

	}

	@Override
	public void onCompassSelected() {

	}

	@Override
	public void onCurrentPositionSelected() {

	}

	/**
	 * Each fix is stored in AppState for drawRoute and sharing. It is also forwarded to the
	 * positioner manager so the map's own position marker moves.
	 */
	@Override
	public void onCurrentPositionUpdate(SKPosition currentPosition) {
		AppState.currentPosition = currentPosition;
		// Sends the newly stored position to the map.
		SKPositionerManager.getInstance().reportNewGPSPosition(
				AppState.currentPosition);

	}

	@Override
	public void onCustomPOISelected(SKMapCustomPOI arg0) {

	}

	@Override
	public void onDoubleTap(SKScreenPoint arg0) {

	}

	@Override
	public void onGLInitializationError(String arg0) {

	}

	@Override
	public void onInternationalisationCalled(int arg0) {

	}

	@Override
	public void onInternetConnectionNeeded() {

	}

	/**
	 * Lets the user save the pressed map point. "Add" stores it inactive (flag 0). "Add &
	 * activate" stores it active (flag 1) and then asks for a travel mode, whose button draws the
	 * route.
	 */
	@Override
	public void onLongPress(SKScreenPoint screenpoint) {

		// Converts screen pixels to a map coordinate. It is final so the dialog's listeners can
		// capture it.
		final SKCoordinate coordinate = mapSurfaceView
				.pointToCoordinate(screenpoint);

		try {

			// The same locationdialog layout is used by showAddPlaceDialog for search results.
			final Dialog dialog = new Dialog(MainActivity.this,
					R.style.dialoganim);
			dialog.setContentView(R.layout.locationdialog);
			dialog.setTitle("Add Places");
			dialog.setCancelable(true);
			final EditText title = (EditText) dialog
					.findViewById(R.id.addtitle);
			final TextView addlat = (TextView) dialog.findViewById(R.id.addlat);
			final TextView addlong = (TextView) dialog
					.findViewById(R.id.addlong);
			addlat.setText("Latitude  : " + coordinate.getLatitude());
			addlong.setText("Longitude : " + coordinate.getLongitude());
			Button add = (Button) dialog.findViewById(R.id.add);
			ImageView close = (ImageView) dialog.findViewById(R.id.close);
			Button addactivate = (Button) dialog
					.findViewById(R.id.addactivate);
			// Stores the point without activating it, so the current route is left untouched.
			add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Opens a fresh database helper each time and replaces the shared field.
					locationDatabase = new LocationDatabase(MainActivity.this);
					// Value from editext field
					String newtitle = title.getText().toString();
					dialog.dismiss();

					// Saves the typed title with flag 0. An empty title is stored as typed.
					locationDatabase.insertLocation(new SavedLocation(
							newtitle, coordinate.getLatitude(), coordinate
									.getLongitude(), 0));
					reloadSavedLocations();
				}
			});
			// Makes the pressed point the route destination.
			addactivate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					String newtitle = title.getText().toString();
					// drawRoute routes to whatever getActiveLocation(1) returns, so the earlier
					// active entry is cleared before this one is inserted with flag 1.
					locationDatabase.clearActiveLocation();
					locationDatabase.insertLocation(new SavedLocation(
							newtitle, coordinate.getLatitude(), coordinate
									.getLongitude(), 1));
					reloadSavedLocations();
					// The route itself is requested only when the user confirms a mode in this
					// dialog.
					showTravelModeDialog();
					dialog.dismiss();

				}
			});
			// Closes without saving anything.
			close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});
			dialog.show();
		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName(),
					"Exception on  map setonLongClickListener while implementing RouteInstructions which is in oncreate\n"
							+ e);
		}

	}

	@Override
	public void onMapActionDown(SKScreenPoint arg0) {

	}

	@Override
	public void onMapActionUp(SKScreenPoint arg0) {

	}

	@Override
	public void onMapPOISelected(SKMapPOI arg0) {

	}

	@Override
	public void onMapRegionChangeEnded(SKCoordinateRegion arg0) {

	}

	@Override
	public void onMapRegionChangeStarted(SKCoordinateRegion arg0) {

	}

	@Override
	public void onMapRegionChanged(SKCoordinateRegion arg0) {

	}

	@Override
	public void onObjectSelected(int arg0) {

	}

	@Override
	public void onOnlineRouteComputationHanging(int arg0) {

	}

	@Override
	public void onPOIClusterSelected(SKPOICluster arg0) {

	}

	@Override
	public void onRotateMap() {

	}

	@Override
	public void onScreenshotReady(Bitmap arg0) {

	}

	@Override
	public void onSingleTap(SKScreenPoint arg0) {

	}

	/**
	 * First callback where the map surface exists. It hides the placeholder, enables gestures,
	 * shows the last known position, warns about missing network or GPS, and finally draws the
	 * route to the active location.
	 */
	@Override
	public void onSurfaceCreated(SKMapViewHolder mapHolder) {

		try {
			// Removes the placeholder background that covers the map until rendering starts.
			findViewById(R.id.chess_board_background)
					.setVisibility(View.GONE);
			// Every later map call goes through this field, so it must be set before drawRoute
			// below.
			mapSurfaceView = mapHolder.getMapSurfaceView();
			enableMapGestures();
			boolean startAtCurrentLocation = false;

			if (initFlag == 0) {
				if (startAtCurrentLocation) {

				} else {
				}
			}

			// followUser keeps its default false in this file, so follower mode is set to NONE and
			// the user can pan freely.
			if (!followUser) {
				mapSurfaceView.getMapSettings().setFollowerMode(
						SKMapSettings.SKMapFollowerMode.NONE);
			}
			// Replays a fix that may have arrived before the surface existed, so the position
			// marker appears at once.
			if (AppState.currentPosition != null) {
				SKPositionerManager.getInstance().reportNewGPSPosition(
						AppState.currentPosition);
			}
			if (mapSurfaceView != null && AppState.currentPosition != null) {
				// Zoom level 9, animated over 500 ms. It is skipped when no position is known yet.
				mapSurfaceView.centerMapOnCurrentPositionSmooth(9, 500);
			}
			// The dialogs below are only warnings; drawRoute still runs afterwards.
			boolean isInternetPresent = AppUtils
					.isNetworkAvailable(MainActivity.this);
			if (!isInternetPresent) {
				showSettingsDialog(
						"No internet Connection",
						"Internet is required to get route information,please Enable internet Connection and try again");
			}
			// Without GPS the route may still be attempted from the last stored fix, if there is
			// one.
			boolean isGpsNetworkPresent = AppUtils
					.isGpsEnabled(MainActivity.this);
			if (isGpsNetworkPresent) {
				Log.e("Gps Check", "Gps is Enabled");
			} else {
				showLocationSettingsDialog("Gps Settings Disabled",
						"Enable gps LocationSettings to find/draw accurate route on map");
				Log.e("Gps Check", "Gps is Disabled");
			}
			// Draw the route to the active saved location, if any
			try {
				// With no active location this only clears the map and shows the help button.
				drawRoute();
			} catch (Exception e) {
				Log.e("MainActivity",
						"Exception on  getRoutemap() method which is in oncreate\n"
								+ e);
			}
		} catch (Exception e) {
			Log.e("MainActivity", "onSurfaceCreated: Exception" + e);
		}
	}

	/**
	 * Turns on rotation, zoom, pan, anchored zoom and inertia for all three gestures.
	 */
	private void enableMapGestures() {
		mapSurfaceView.getMapSettings().setMapRotationEnabled(true);
		mapSurfaceView.getMapSettings().setMapZoomingEnabled(true);
		mapSurfaceView.getMapSettings().setMapPanningEnabled(true);
		mapSurfaceView.getMapSettings().setZoomWithAnchorEnabled(true);
		mapSurfaceView.getMapSettings().setInertiaRotatingEnabled(true);
		mapSurfaceView.getMapSettings().setInertiaZoomingEnabled(true);
		mapSurfaceView.getMapSettings().setInertiaPanningEnabled(true);
	}

	/**
	 * Runs after calculateRoute succeeds. It stores the route summary in AppState for
	 * showRouteSummaryDialog, places the start and end flags, and loads the advice list that
	 * drives the bottom bar. The whole body is one try, so an exception in any step skips all
	 * later ones.
	 */
	@Override
	public void onRouteCalculationCompleted(SKRouteInfo routeInfo) {
		try {
			// Closes the loading dialog opened by onCreate or drawRoute.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// Names are looked up synchronously from the coordinates saved by drawRoute. They
			// appear as From and To in the summary dialog.
			SKSearchResult sourceres = reverseGeocode(startCoordinate);
			SKSearchResult destres = reverseGeocode(destinationCoordinate);
			AppState.routeStartName = sourceres.getName();
			AppState.routeDestinationName = destres.getName();
			// The distance and estimated time go into routeDistance and routeEstimatedTime.
			// showRouteSummaryDialog reads them back as metres and seconds.
			AppState.routeDistance = routeInfo.getDistance();
			// Both values are read back by showRouteSummaryDialog.
			AppState.routeEstimatedTime = routeInfo.getEstimatedTime();
			// The start marker uses the start-flag ImageView as its custom view and is hidden
			// below zoom level 5.
			SKAnnotation startAnnotation = new SKAnnotation(13);
			startAnnotation.setLocation(startCoordinate);
			startAnnotation.setAnnotationType(R.drawable.arrow_right);
			startAnnotation.setMininumZoomLevel(5);
			SKAnnotationView annotationView = new SKAnnotationView();

			Log.e("MainActivity", "onRouteCalculationCompleted :"
					+ routeInfo.toString());
			ImageView img = new ImageView(MainActivity.this);
			img.setImageResource(R.drawable.startflaga);
			ImageView img_destination = new ImageView(MainActivity.this);
			img_destination.setImageResource(R.drawable.endflagb);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// This inflated layout is only stored in the field; the annotation uses the ImageView
			// img instead.
			startFlagLayout = (RelativeLayout) inflater.inflate(
					R.layout.flag_start, null, false);
			// The custom view replaces the annotation's default marker.
			annotationView.setView(img);
			startAnnotation.setAnnotationView(annotationView);
			mapSurfaceView.addAnnotation(startAnnotation,
					SKAnimationSettings.ANIMATION_NONE);

			// Add end point annotation
			SKAnnotation destAnnotation = new SKAnnotation(15);
			// The end marker gets the same minimum zoom as the start marker, and its view is the
			// end-flag image.
			destAnnotation.setLocation(destinationCoordinate);
			destAnnotation.setMininumZoomLevel(5);
			SKAnnotationView destView = new SKAnnotationView();
			endFlagLayout = (RelativeLayout) inflater.inflate(
					R.layout.flag_end, null, false);
			destView.setView(img_destination);
			destAnnotation.setAnnotationView(destView);
			mapSurfaceView.addAnnotation(destAnnotation,
					SKAnimationSettings.ANIMATION_NONE);

			// Selects the computed route as current and zooms the map to fit it on screen.
			SKRouteManager.getInstance().setCurrentRouteByUniqueId(
					routeInfo.getRouteID());
			SKRouteManager.getInstance().zoomToRoute(1, 1, 8, 8, 8, 8);
			// Distances in the advices are in metres. This list backs the bottom bar, the arrows
			// and RouteInstructionAdapter.
			AppState.routeAdvices = SKRouteManager.getInstance().getAdviceList(
					routeInfo.getRouteID(),
					SKMaps.SKDistanceUnitType.DISTANCE_UNIT_KILOMETER_METERS);
			// drawRoute has just reset currentStepIndex to 0, so the bar opens on the first step
			// and may speak it.
			bottomRouteLayout.setVisibility(View.VISIBLE);
			// Must follow the advice-list assignment above, because it reads
			// AppState.routeAdvices.
			updateInstructionView();
			// These point lists are fetched only for logging.
			List<SKCoordinate> coordinatesForRoute = SKRouteManager
					.getInstance().getCoordinatesForRoute(routeInfo.getRouteID());
			List<SKExtendedRoutePosition> extendedRoutePointsForRoute = SKRouteManager
					.getInstance().getExtendedRoutePointsForRoute(
							routeInfo.getRouteID());
			Log.e("all coordinates", coordinatesForRoute.toString());
			Log.e("SKExtendedRoutePosition",
					extendedRoutePointsForRoute.toString());
			if (AppState.routeAdvices != null) {
				for (SKRouteAdvice advice : AppState.routeAdvices) {
					Log.e("Route advice is ", advice.toString());
				}
			}
			// Route summary parts become the Via text. For example, ["A Road","B Street"] becomes
			// "A Road,B Street".
			String[] array = routeInfo.getRouteSummary();
			Log.e("routeSummary length is ", "" + array.length);
			// join places commas only between elements, so a single-element summary has no comma.
			AppState.routeSummary = TextUtils.join(",", array);
			if (array != null) {
				for (int i = 0; i < array.length; i++) {
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Called when no route can be computed. The loading dialog is closed and the error code
	 * logged.
	 */
	@Override
	public void onRouteCalculationFailed(SKRoutingErrorCode errorCode) {
		try {
			if (progressDialog != null || progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Log.e(Log.class.getCanonicalName(), "" + errorCode);
		} catch (Exception e) {
		}
		// The toast sits outside the try, so it appears even when closing the dialog throws.
		Toast.makeText(MainActivity.this,
				"Something went Wrong,please try again", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onServerLikeRouteCalculationCompleted(SKRouteJsonAnswer arg0) {
	}

	/**
	 * Releases the position updates, the speech engine and the banner.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Stops the callbacks to onCurrentPositionUpdate.
			positionProvider.stopLocationUpdates();
			if (textToSpeech != null) {
				textToSpeech.stop();
				textToSpeech.shutdown();
			}
			if (adView != null) {
				// Destroy the AdView.
				adView.destroy();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Forwards the lifecycle to the map holder and the banner, so both resume rendering.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The map holder must receive resume and pause calls to manage its rendering.
			mapViewHolder.onResume();
			if (adView != null) {
				adView.resume();
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Pauses map rendering and the banner while the activity is hidden.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			mapViewHolder.onPause();
			if (adView != null) {
				adView.pause();
			}

		} catch (Exception e) {
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Raw AsyncTask: doInBackground geocodes the typed text off the UI thread, and onPostExecute
	 * shows the result on the UI thread.
	 */
	private class AddressSearchTask extends AsyncTask {

		/**
		 * Returns null when the geocoder throws an IOException, for example when the lookup
		 * service cannot be reached.
		 */
		protected List<Address> geocodeAddress(String... tempUserAddress) {
			Geocoder coder = new Geocoder(getBaseContext());
			List<Address> addressList = null;
			try {
				// Asks for at most one match, so the loop in showGeocodeResults runs zero or one
				// time.
				addressList = coder.getFromLocationName(tempUserAddress[0], 1);
			} catch (IOException ioException) {
				ioException.printStackTrace();

			}
			return addressList;
		}

		/**
		 * For the single match it records the coordinate, builds a display address, clears the
		 * search field, opens the add-place dialog prefilled with that address, and hides the
		 * keyboard.
		 */
		protected void showGeocodeResults(List<Address> addressList) {
			// A null or empty result only shows the toast; nothing is added.
			if (addressList == null || addressList.size() == 0) {
				Toast.makeText(getBaseContext(),
						"No Location found or Unable to Get Address",
						Toast.LENGTH_SHORT).show();
			}
			try {
				// The catch around this loop covers any failure while building the dialog.
				for (int i = 0; i < addressList.size(); i++) {
					Address address = addressList.get(i);
					if(searchMarker != null) {
						searchMarker.remove();
					}

					// Stored statically so other code can reach the last searched point.
					searchedLatLng = new LatLng(address.getLatitude(),
							address.getLongitude());
					String adressfromsearch;
					// The first line is used whenever there is one. With a max index of -1,
					// the text is ", " followed by the country.
					if (address.getMaxAddressLineIndex() >= 0) {
						adressfromsearch = String.format("%s, %s",
								address.getAddressLine(0), address.getCountryName());
					} else {
						adressfromsearch = String.format("%s, %s", "",
								address.getCountryName());
					}
					MarkerOptions addmarkeroptions = new MarkerOptions();
					addmarkeroptions.position(searchedLatLng);
					addmarkeroptions.title(adressfromsearch);
					// Clearing the field also hides the clear button through the text watcher.
					searchEditText.setText(null);
					// The title field is prefilled with the formatted address, so the user can
					// save it as is.
					showAddPlaceDialog(searchedLatLng, adressfromsearch);
					// Hides the soft keyboard that was opened for the search.
					InputMethodManager imm = (InputMethodManager) MainActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							searchEditText.getWindowToken(), 0);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * params arrives as the String[] built in onEditorAction, so the cast holds for that
		 * caller.
		 */
		@Override
		protected Object doInBackground(Object[] params) {
			return geocodeAddress((String[]) params);
		}

		/**
		 * Runs on the UI thread, which is why it can touch views and show dialogs.
		 */
		@Override
		protected void onPostExecute(Object result) {
			showGeocodeResults((List<Address>) result);
		}
	}

	/**
	 * Same add/activate dialog as onLongPress, but for a LatLng found by search, with the title
	 * prefilled from the address text.
	 */
	public void showAddPlaceDialog(final LatLng coordinate, String name) {
		final Dialog dialog = new Dialog(MainActivity.this,
				R.style.dialoganim);
		dialog.setContentView(R.layout.locationdialog);
		dialog.setTitle("Add Places");
		dialog.setCancelable(true);
		final EditText title = (EditText) dialog
				.findViewById(R.id.addtitle);
		final TextView addlat = (TextView) dialog.findViewById(R.id.addlat);
		final TextView addlong = (TextView) dialog
				.findViewById(R.id.addlong);
		addlat.setText("Latitude  : " + coordinate.latitude);
		addlong.setText("Longitude : " + coordinate.longitude);
		title.setText(name);
		Button add = (Button) dialog.findViewById(R.id.add);
		Button addactivate = (Button) dialog
				.findViewById(R.id.addactivate);
		ImageView close = (ImageView) dialog.findViewById(R.id.close);
		// Saves inactive (flag 0) and refreshes the saved-locations list.
		add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// Reopens the database helper each time, as the long-press dialog does.
					locationDatabase = new LocationDatabase(
							MainActivity.this);
					
					// Value from editext field
					String newtitle = title.getText().toString();
					dialog.dismiss();

					locationDatabase
							.insertLocation(new SavedLocation(newtitle,
									coordinate.latitude, coordinate.longitude, 0));
					reloadSavedLocations();
				} catch (Exception e) {
				}

			}
		});
		// Replaces any active entry with this one and then asks for the travel mode.
		addactivate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				String newtitle = title.getText().toString();
				// Clears the old active flag first, because drawRoute targets
				// getActiveLocation(1).
				locationDatabase.clearActiveLocation();
				locationDatabase.insertLocation(new SavedLocation(newtitle,
						coordinate.latitude, coordinate.longitude, 1));
				reloadSavedLocations();
				showTravelModeDialog();
				dialog.dismiss();

			}
		});
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	/**
	 * Yes opens the general system settings screen in a new task; No only closes the dialog.
	 */
	public void showSettingsDialog(String title, String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				MainActivity.this);

		// Setting Dialog Icon and Title
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setTitle(title);
		// Setting Dialog Message
		alertDialog.setMessage(message);

		// The neutral button is used for No, so only Yes leads anywhere.
		alertDialog.setNeutralButton("No",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();
					}
				});

		// Setting Positive "Yes" Button
		alertDialog.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					// Errors starting the settings screen are printed, and the dialog stays open
					// in that case.
					public void onClick(DialogInterface dialog, int which) {
						try {
							Intent intent = new Intent(
									Settings.ACTION_SETTINGS);
							// NEW_TASK opens the settings screen in its own task.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							dialog.cancel();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
		// Showing Alert Message
		alertDialog.show();

	}

	/**
	 * Static help text telling the user how to add a place and activate it to get a route.
	 */
	public void showInfoDialog() {
		final Dialog dialog = new Dialog(MainActivity.this,R.style.dialoganim);
		dialog.setContentView(R.layout.infodialog);
		dialog.setCancelable(true);
		final EditText title = (EditText) dialog.findViewById(R.id.addtitle);
		Button ok = (Button) dialog.findViewById(R.id.okbut);
		TextView textinfo = (TextView) dialog.findViewById(R.id.textid);
		String stringText = "How to draw route map?";
		SpannableString content = new SpannableString(stringText);
		// Underlines the entire heading, from index 0 to its length.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		textinfo.setText(content);
		TextView info = (TextView) dialog.findViewById(R.id.infotext);
		info.setText("Make long press on the map to add location or search location in search bar on the top of the Screen.Then press 'Activate now' button to get route on the map.");
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Same layout as showSettingsDialog, but Yes opens the location-source settings screen.
	 */
	public void showLocationSettingsDialog(String title, String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				MainActivity.this);

		// Setting Dialog Icon and Title
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setTitle(title);
		// Setting Dialog Message
		alertDialog.setMessage(message);

		alertDialog.setNeutralButton("No",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();
					}
				});

		// Setting Positive "Yes" Button
		alertDialog.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							// Location settings are opened so the user can enable GPS directly.
							Intent intent = new Intent(
									Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							dialog.cancel();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

		// Showing Alert Message
		alertDialog.show();

	}

	/**
	 * Builds the step list with a header of From, To, Via, distance and duration from the values
	 * stored by onRouteCalculationCompleted. It scrolls to the current step, and a row tap jumps
	 * to that step.
	 */
	public void showRouteSummaryDialog() {
		try {

			// Built from the context field, which onCreate sets to this activity.
			final Dialog dialog = new Dialog(context, R.style.InstructionDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.savedaddressdialog);

			TextView tvfrom = (TextView) dialog.findViewById(R.id.from);
			tvfrom.setText(Html
					.fromHtml("<b>From : </b><i>" + AppState.routeStartName + "</i>"));
			TextView tvto = (TextView) dialog.findViewById(R.id.to);
			tvto.setText(Html.fromHtml("<b>To : </b><i>" + AppState.routeDestinationName
					+ "</i>"));

			TextView tvVia = (TextView) dialog.findViewById(R.id.Via);
			tvVia.setText(Html.fromHtml("<b>Via : </b><i>" + AppState.routeSummary
					+ "</i>"));

			// onRouteCalculationCompleted stores the route distance in routeDistance and the
			// estimated time in routeEstimatedTime. They are formatted here as metres and seconds.
			float distance = AppState.routeDistance;
			// Metres to kilometres, for example 1200 m becomes 1.2 km.
			float distanceKm = (float) (distance * .001);
			float time = AppState.routeEstimatedTime;

			// Routes under 500 whole metres are shown in metres; longer ones in miles with
			// kilometres in brackets.
			int wholeMetres = (int) distance;
			String Dist = "";
			// Example: 320.456 m prints "320.46" Meters. DecimalFormat "##.##" keeps at most two
			// decimals and drops trailing zeros.
			if (wholeMetres < 500) {
				String metres = new DecimalFormat("##.##").format(distance);
				Dist = "<b>Distance : " + metres + "</b> Meters";
			} else {
				// Example: 1200 m gives 1200 × 0.000621371 = 0.7456, shown as "0.75 Mi ( 1.2 Km
				// )".
				float miles = (float) (distance * 0.000621371);
				String km = new DecimalFormat("##.##").format(distanceKm);
				String mile = new DecimalFormat("##.##").format(miles);
				Dist = " <b>Distance : " + mile + "</b> Mi ( <b>" + km
						+ "</b> Km )";
			}

			// Splits seconds into parts. For 3725 s: 3725 % 3600 = 125 gives 2 minutes, 3725 /
			// 3600 gives 1 hour, and 3725 % 60 gives 5 seconds.
			float mins = time % 3600 / 60;
			float hrs = time / 3600;
			float secs = time % 60;
			int minst = (int) mins;
			int hrst = (int) hrs;
			int secst = (int) secs;
			String duration = "";
			// Under a minute shows only seconds; under an hour shows minutes and seconds;
			// otherwise hours, minutes and seconds. So 3725 s prints 1 Hour 2 Mins 5 Sec.
			if (time < 60) {
				duration = "<b>Duration : " + secst + "</b> Sec";
			} else if (time < 3600) {
				duration = "<b>Duration : " + minst + "</b> Mins <b>" + secst
						+ "</b> Sec";
			} else {
				duration = "<b>Duration : " + hrst + "</b> Hour <b>" + minst
						+ "</b> Mins <b>" + secst + "</b> Sec";
			}

			TextView tvr = (TextView) dialog.findViewById(R.id.distance);
			// This placeholder is replaced two lines below by the formatted distance.
			tvr.setText("Hello");
			Log.e("Alex check", distance + "\n" + distanceKm);
			tvr.setText(Html.fromHtml(Dist));
			TextView tvduration = (TextView) dialog.findViewById(R.id.duration);
			tvduration.setText(Html.fromHtml(duration));

			ListView listViewRoute = (ListView) dialog
					.findViewById(R.id.listroute);
			ImageView closeimg = (ImageView) dialog.findViewById(R.id.closeimg);

			listViewRoute.setAdapter(new RouteInstructionAdapter());
			// Scrolls so the current step sits a tenth of the screen height from the top, for
			// example 192 px on a 1920-pixel-high screen.
			listViewRoute.setSelectionFromTop(currentStepIndex,
					((screenHeight / 10)));
			// A row tap makes that row the current step, refreshes the bar, recentres the map and
			// closes the dialog.
			listViewRoute.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int selectedPos, long arg3) {
					// The row position matches the advice index, because getItemId returns the
					// position.
					currentStepIndex = selectedPos;
					updateInstructionView();
					centerOnCurrentStep();
					dialog.dismiss();
				}
			});

			closeimg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();

				}
			});

			dialog.show();

		} catch (Exception e) {

		}
	}

	/**
	 * Renders each advice from AppState.routeAdvices as numbered HTML text with its distance and
	 * time. The current step gets a highlight colour.
	 */
	public class RouteInstructionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Throws when no route has been computed yet; showRouteSummaryDialog's catch covers
			// this.
			return AppState.routeAdvices.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Rows are drawn straight from AppState, so no item object is returned.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// Inflates a new row on every call, without using convertView.
			View row = getLayoutInflater().inflate(R.layout.path_adapter,
					arg2, false);
			TextView tv = (TextView) row.findViewById(R.id.showroutetext);
			// Vertical padding is 1/50 of the screen height and horizontal half of that. For a
			// height of 1920 that is 38 px and 19 px.
			int padding = (screenHeight) / 50;
			tv.setPadding((padding / 2), padding, (padding / 2), padding);

			float distance = AppState.routeAdvices.get(position)
					.getDistanceToAdvice();
			float time = AppState.routeAdvices.get(position).getTimeToAdvice();
			String Dist = "";
			// Same 500-metre threshold and formats as the summary header.
			if (distance < 500) {
				String metres = new DecimalFormat("##.##").format(distance);
				Dist = "<br> <b>Distance : " + metres
						+ "</b> Meters </br> ";
			} else {
				float miles = (float) (distance * 0.000621371);
				float km = (float) (distance * 0.001);
				String milecal = new DecimalFormat("##.##").format(miles);
				String kmcal = new DecimalFormat("##.##").format(km);
				Dist = "<br> <b>Distance : " + milecal + "</b> Mi ( <b>"
						+ kmcal + "</b> Km ) </br>";
			}
			float mins = time % 3600 / 60;
			float hrs = time / 3600;
			float secs = time % 60;
			int minst = (int) mins;
			int hrst = (int) hrs;
			int secst = (int) secs;
			String duration = "";
			if (time < 60) {
				duration = "<br><b>Duration : " + secst + "</b> Sec</br>";
			} else if (time < 3600) {
				duration = "<br><b>Duration : " + minst + "</b> Mins <b>"
						+ secst + "</b> Sec</br>";
			} else {
				duration = "<br><b>Duration : " + hrst + "</b> Hour <b>"
						+ minst + "</b> Mins <b>" + secst + "</b> Sec</br>";
			}
			// Numbers the steps from 1, so position 0 is shown as "1.".
			String instruction = "<div> <b>" + (position + 1) + ".</b> "
					+ AppState.routeAdvices.get(position).getAdviceInstruction()
					+ "</div>";
			Spanned SpanText = Html.fromHtml(instruction + Dist + duration);
			tv.setText(SpanText);
			// The current step gets a solid colour; every other row gets the selector drawable so
			// presses still show.
			if (currentStepIndex == position) {
				tv.setBackgroundColor(MainActivity.this.getResources().getColor(
						R.color.ins_list_selected_color));
			} else
				tv.setBackgroundResource(R.drawable.selector);
			return row;
		}

	}

	/**
	 * Shows the advice at currentStepIndex in the bottom bar, speaks it when the voice guide is on
	 * and a location is active, and enables the arrows to match the position. Any exception, such
	 * as an index out of range, leaves the bar unchanged.
	 */
	public void updateInstructionView() {

		try {
			// Fresh animation objects are loaded on each call, so the next arrow tap can start
			// them again.
			rightInAnimation = AnimationUtils.loadAnimation(this,R.anim.rightin);
			leftInAnimation = AnimationUtils.loadAnimation(this, R.anim.leftin);
			float dist = AppState.routeAdvices.get(currentStepIndex)
					.getDistanceToAdvice();
			float time = AppState.routeAdvices.get(currentStepIndex)
					.getTimeToAdvice();

			String Dist = "";
			if (dist < 500) {
				String metres = new DecimalFormat("##.##").format(dist);
				Dist =
						"<br> <b>Distance : " + metres
						+ "</b> Meters </br> ";
			} else {
				float miles = (float) (dist * 0.000621371);
				float km = (float) (dist * 0.001);
				String milecal = new DecimalFormat("##.##").format(miles);
				String kmcal = new DecimalFormat("##.##").format(km);
				Dist =
						"<br> <b>Distance : " + milecal + "</b> Mi ( <b>"
						+ kmcal + "</b> Km ) </br>";
			}
			float mins = (time % 3600) / 60;
			float hrs = time / 3600;
			float secs = time % 60;
			int minst = (int) mins;
			int hrst = (int) hrs;
			int secst = (int) secs;
			String duration = "";
			if (time < 60) {
				duration = "<br><b>Duration : " + secst + "</b> Sec</br>";
			} else if (time < 3600) {
				duration =
						"<br><b>Duration : " + minst + "</b> Mins <b>" + secst
						+ "</b> Sec</br>";
			} else {
				duration =
						"<br><b>Duration : " + hrst + "</b> Hour <b>" + minst
						+ "</b> Mins <b>" + secst + "</b> Sec</br>";
			}
			String instruction = "<b>" + (currentStepIndex + 1) + ".</b> "
					+ AppState.routeAdvices.get(currentStepIndex)
					.getAdviceInstruction() + Dist + duration;
			// Removes anything between angle brackets before speaking. For example, "Turn
			// <b>left</b>" becomes "Turn left".
			String tts = AppState.routeAdvices.get(currentStepIndex)
					.getAdviceInstruction().replaceAll("\\<.*?>", "");

			// Speak only when the voice guide is enabled and a location is active
			voiceGuideEnabled = preferences.getBoolean("voice", true);
			Log.e("MainActivity", "Check Alex Speech Guide :"+voiceGuideEnabled);
			// A route can remain on screen after its location is deactivated; this check keeps it
			// silent in that case.
			if ((voiceGuideEnabled)
					&& (locationDatabase.getActiveLocation(1) != null)) {
				Log.e("MainActivity","Check Alex Speech Guide true:So tts is launched");
				speak(tts);
			}else{
				Log.e("MainActivity", "Check Alex Speech Guide false : So tts not launched");

			}
			routeInstructionText.setText(Html.fromHtml(instruction));
			// At the first step the previous arrow shows the start image and is disabled. With a
			// single advice both arrows end up disabled.
			if (currentStepIndex == 0) {
				previousButton.setImageResource(R.drawable.start);
				previousButton.setEnabled(false);
			} else {
				previousButton.setImageResource(R.drawable.previousbuttonselect);
				previousButton.setEnabled(true);
			}
			// At the last index the next arrow shows the end image and stops accepting taps.
			if (currentStepIndex == AppState.routeAdvices.size() - 1) {
				nextButton.setImageResource(R.drawable.end);
				nextButton.setEnabled(false);
			} else {
				nextButton.setImageResource(R.drawable.nextbuttonselect);
				nextButton.setEnabled(true);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Pans to the current advice's position over 500 ms, then zooms to level 9. Errors, for
	 * example when no route exists, are only printed.
	 */
	public void centerOnCurrentStep() {
		try {
			// Uses the same index as updateInstructionView, so the map and the text stay on the
			// same step.
			mapSurfaceView.centerMapOnPositionSmooth(
					AppState.routeAdvices.get(currentStepIndex)
					.getAdvicePosition(), 500);
			// The zoom uses the same level and duration as onSurfaceCreated.
			mapSurfaceView.setZoomSmooth(9, 500);
			voiceGuideEnabled = preferences.getBoolean("voice", true);
			Log.e("MainActivity","Check Alex Speech Guide :"+voiceGuideEnabled);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Engine readiness callback. On success it sets US English; the advice lookup and preference
	 * read only log, and nothing is spoken here.
	 */
	@Override
	public void onInit(int status) {
		try {
			// On any other status the engine keeps its default language.
			if (status == TextToSpeech.SUCCESS) {
				if (!AppState.routeAdvices.isEmpty()) {
					String temp = AppState.routeAdvices.get(currentStepIndex)
							.getAdviceInstruction();
					Html.fromHtml(temp);
					voiceGuideEnabled = preferences.getBoolean("voice", true);
					Log.e("MainActivity","Check Alex Speech Guide: "+voiceGuideEnabled);
					if (voiceGuideEnabled) {
						Log.e("MainActivity","Check Alex Speech Guide true : So tts is launched");
					} else {
						Log.e("MainActivity","Check Alex Speech Guide false : So tts not launched");
					}
				}
				// Skipped when the lines above throw, because the catch jumps past it.
				textToSpeech.setLanguage(Locale.US);
			}
		} catch (Exception e) {
			Log.e("Error on init", "" + e);
		}

	}

	/**
	 * QUEUE_FLUSH drops whatever is being spoken, so fast arrow taps speak only the latest step.
	 */
	private void speak(String value) {
		textToSpeech.speak(value, TextToSpeech.QUEUE_FLUSH, null);
	}

	/**
	 * Returns the SDK's synchronous lookup result for a coordinate; the caller reads getName from
	 * it.
	 */
	public SKSearchResult reverseGeocode(SKCoordinate coordinate) {
		return SKReverseGeocoderManager.getInstance().reverseGeocodePosition(
				coordinate);
	}

	/**
	 * Not cancelable, so it closes only through its button, which draws the route with the mode
	 * currently in routeMode.
	 */
	public void showTravelModeDialog() {
		final Dialog dialog = new Dialog(MainActivity.this,
				R.style.dialoganim);
		// Back presses cannot dismiss it without a route request.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_travel_mode);

		carRadio = (RadioButton) dialog.findViewById(R.id.rb_car);
		efficientRadio = (RadioButton) dialog
				.findViewById(R.id.rb_efficient);
		bicycleRadio = (RadioButton) dialog
				.findViewById(R.id.rb_bicycle);
		walkingRadio = (RadioButton) dialog
				.findViewById(R.id.rb_walking);
		modeGroup = (RadioGroup) dialog.findViewById(R.id.rg_modes);

		Button displayroute = (Button) dialog
				.findViewById(R.id.displayroute);
		// drawRoute runs before dismiss, so the loading dialog it opens appears on top.
		displayroute.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				drawRoute();
				dialog.dismiss();
			}

		});
		modeGroup
		.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group,
					int checkedId) {
				// Each radio ID maps to one route mode; an unknown ID falls back to fastest car.
				switch (checkedId) {
				case R.id.rb_car:
					routeMode = SKRouteSettings.SKRouteMode.CAR_FASTEST;
					break;
				case R.id.rb_efficient:
					routeMode = SKRouteSettings.SKRouteMode.EFFICIENT;
					break;
				case R.id.rb_bicycle:
					routeMode = SKRouteSettings.SKRouteMode.BICYCLE_FASTEST;
					break;
				case R.id.rb_walking:
					routeMode = SKRouteSettings.SKRouteMode.PEDESTRIAN;
					break;
				default:
					routeMode = SKRouteSettings.SKRouteMode.CAR_FASTEST;
				}
			}
		});
		dialog.show();
	}

	/**
	 * Rebuilds the static savedLocations list from the database, copying each row into a new
	 * SavedLocation, then binds a new adapter. Errors, for example a null list view, are
	 * swallowed.
	 */
	public void reloadSavedLocations() {
		try {
			// Clearing first keeps rows from an earlier load from being duplicated.
			savedLocations.clear();
			locationDatabase = new LocationDatabase(activity);// get location db
			ArrayList<SavedLocation> savedLocationList = locationDatabase
					.getAllLocations();
			// Copies id, name, coordinates and active flag field by field.
			for (int i = 0; i < savedLocationList.size(); i++) {
				int locationId = savedLocationList.get(i).getLocationId();
				String name = savedLocationList.get(i).getName();
				Double latitude = savedLocationList.get(i).getLatitude();
				Double longitude = savedLocationList.get(i).getLongitude();
				int active = savedLocationList.get(i).getActive();
				SavedLocation pojo = new SavedLocation();
				pojo.setLocationId(locationId);
				pojo.setName(name);
				pojo.setLatitude(latitude);
				pojo.setLongitude(longitude);
				pojo.setActive(active);
				Log.e("database", "" + active);
				savedLocations.add(pojo);
			}
			// Closed once all rows are copied, so the adapter never reads from the open database.
			locationDatabase.close();
			// A new adapter on each reload replaces the old one on the list view.
			locationAdapter = new SavedLocationAdapter(activity,R.layout.listview_row, savedLocations);

			locationListView.setAdapter(locationAdapter);
			locationAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}

	}

	/**
	 * Clears the old route, markers and cache. If a saved location is active and a position is
	 * known, it requests a route from that position to the location; otherwise it shows the help
	 * button. Every call also starts a ten-second timer that closes the loading dialog.
	 */
	public void drawRoute() {
		try {
			// Starts at the first advice for the new route.
			currentStepIndex = 0;
			// The old route, its annotations and the route cache are all removed, so no earlier
			// route or flags remain.
			SKRouteManager.getInstance().clearCurrentRoute();// use method which clear current route just
			mapSurfaceView.deleteAllAnnotationsAndCustomPOIs();
			clearRouteCache();// use for removing calculated route from cache
			if (routeMarker != null) {
				routeMarker.remove();
			}
			// The help button is hidden and the loading dialog opened or reused only when a
			// location is active.
			if (locationDatabase.getActiveLocation(1) != null) {
				drawRouteButton.setVisibility(View.GONE);
				// Reuses the dialog from onCreate when it is still open, by changing its message.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog
					.setMessage("Please wait.....Loading Route on Map");
				} else {
					progressDialog = ProgressDialog.show(this, "",
							"Please wait.....Loading Route on Map");
				}
				// Without a network the dialog is closed at once, but the route request below is
				// still made.
				boolean isInternetPresent = AppUtils
						.isNetworkAvailable(MainActivity.this);
				if (!isInternetPresent) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			} else {
				// With no active location, any spoken advice is stopped and the bar hidden, so
				// nothing refers to the cleared route.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Stops speech left over from a previous route.
				if (textToSpeech.isSpeaking()) {
					textToSpeech.stop();
				}
				drawRouteButton.setVisibility(View.VISIBLE);
				bottomRouteLayout.setVisibility(View.INVISIBLE);
			}
			// Both an active location and a known position are needed. Without a fix no request is
			// made, and the loading dialog waits for the timer.
			if (locationDatabase.getActiveLocation(1) != null
					&& AppState.currentPosition != null) {
				try {
					// SKCoordinate receives longitude first, then latitude. These copies are kept
					// for onRouteCalculationCompleted.
					startCoordinate = new SKCoordinate(
							AppState.currentPosition.getCoordinate()
							.getLongitude(), AppState.currentPosition
							.getCoordinate().getLatitude());
					destinationCoordinate = new SKCoordinate(locationDatabase
							.getActiveLocation(1).getLongitude(), locationDatabase
							.getActiveLocation(1).getLatitude());
					// Requests one route in the chosen mode, exposed on the map.
					SKRouteSettings route = new SKRouteSettings();
					route.setStartCoordinate(new SKCoordinate(
							AppState.currentPosition.getCoordinate()
							.getLongitude(),
							AppState.currentPosition.getCoordinate()
							.getLatitude()));
					route.setDestinationCoordinate(new SKCoordinate(locationDatabase
							.getActiveLocation(1).getLongitude(), locationDatabase
							.getActiveLocation(1).getLatitude()));
					// One route, so the completion callback sees a single route ID.
					route.setNoOfRoutes(1);
					Log.e("Alex Route mode", "\t" + routeMode);
					route.setRouteMode(routeMode);
					route.setRouteExposed(true);
					// Directs the success and failure callbacks to this activity before the
					// calculation starts.
					SKRouteManager.getInstance().setRouteListener(this);
					SKRouteManager.getInstance().calculateRoute(route);
				} catch (Exception e) {
					Log.e(this.getClass().getSimpleName(),
							"Exception on  db.Get_Contact(1)!=null)&&Directions.currentlatlng!=null while implementing Route map which is in oncreate\n"
									+ e);
				}
			}

		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName(),
					"Exception on  getroutemap() while implementing Route map which is in oncreate\n"
							+ e);
		}
		// Dismiss the loading dialog after ten seconds at the latest
		new Thread(new Runnable() {
			// The background thread only waits; the dismiss is posted to the UI thread. Each call
			// starts its own timer, so an earlier call's timer can close the dialog of a later
			// call.
			public void run() {
				try {
					// Ten seconds is the longest the loading dialog stays open after this call.
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Dialogs must be dismissed on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						} catch (Exception e) {
						}

					}
				});
			}
		}).start();
	}

	/**
	 * Removes the computed routes from the SDK's cache, as drawRoute does before each new request.
	 */
	public void clearRouteCache() {
		SKRouteManager.getInstance().clearAllRoutesFromCache();
	}

	/**
	 * Calls super first, which finishes the activity, then shows the interstitial if one has
	 * loaded.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Does nothing when no interstitial is loaded.
		showInterstitialAd();
	}

	/**
	 * Creates a new saved-locations dialog each call and binds its list through
	 * reloadSavedLocations. Row taps do nothing; the row buttons handle actions.
	 */
	public void createRouteListDialog() {

		try {
			// Replaces any previous dialog stored in routeListDialog.
			routeListDialog = new Dialog(this, R.style.InstructionDialog);
			routeListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			routeListDialog.setContentView(R.layout.showroute);
			try {
				locationListView = (ListView) routeListDialog
						.findViewById(R.id.locationlist);
				locationListView.setItemsCanFocus(false);
				// Needs locationListView set just above, because it binds the adapter to it.
				reloadSavedLocations();
			} catch (Exception e) {
				Log.e("some error", "" + e);
			}
			ImageView closeimg = (ImageView) routeListDialog
					.findViewById(R.id.closeimg);
			// Row taps are consumed with no action.
			locationListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
						int selectedPos, long arg3) {

				}
			});

			closeimg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					routeListDialog.dismiss();

				}
			});

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Creates the interstitial with the ad_unit_id string resource and loads it with the shared
	 * adRequest, so it must run after onCreate builds that request.
	 */
	public void loadInterstitialAd() {// Called from onCreate

		try {
			interstitialAd = new InterstitialAd(MainActivity.this);
			interstitialAd.setAdUnitId(getResources().getString(
					R.string.ad_unit_id));
			// Loads with the same test-device request as the banner.
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdEventListener(MainActivity.this) {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();// To show when add is loaded
					Log.d(this.getClass().getName(), "add loaded!!!!");
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdClosed() {
					Log.v("alexxxxxx", "add closed!!!!");
					super.onAdClosed();
				}
			});
		} catch (Exception e) {
			Log.e("MainActivity", "loadads:Exception " + e);
		}

	}

	/**
	 * Shows the interstitial only after it has finished loading; otherwise it just logs.
	 */
	public void showInterstitialAd() {
		try {
			Log.e("bhhhhhh", "showads");
			if (interstitialAd != null) {
				// show is called only when isLoaded reports true.
				if (interstitialAd.isLoaded()) {
					Log.e("bhhhhhh", "isLoaded");
					// Show the ad if it's ready
					interstitialAd.show();// To show full add
				} else {
					Log.e("Check Alex",
							"Ad is not loaded,Again you are requesting");
				}
			}

		} catch (Exception e) {
			Log.e("MainActivity", "showads: Exception" + e);
		}

	}

	/**
	 * List adapter for saved locations. Each row shows name and coordinates, an update button that
	 * toggles the active flag, and a delete button with confirmation; both buttons finish by
	 * reloading the list and redrawing or choosing a route.
	 */
	public class SavedLocationAdapter extends ArrayAdapter<SavedLocation> {
		int layoutResId;
		Activity activity1;
		/**
		 * Holds the same list passed to the superclass, which is the static savedLocations that
		 * reloadSavedLocations refills.
		 */
		ArrayList<SavedLocation> locations = new ArrayList<SavedLocation>();
		SavedLocation location;

		/**
		 * textViewRes is used as the row layout ID, not as a TextView ID.
		 */
		public SavedLocationAdapter(Activity act, int textViewRes,
				ArrayList<SavedLocation> fields) {
			super(act, textViewRes, fields);
			this.layoutResId = textViewRes;
			this.activity1 = act;
			locations = fields;
			notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// Separate helper from the application context, used only by the delete confirmation.
			final LocationDatabase database = new LocationDatabase(activity1.getApplicationContext());
			final int pos = position;
			ViewHolder holder;
			// Views are inflated once and cached in a ViewHolder tag, so recycled rows skip
			// findViewById.
			if (view == null) {
				view = LayoutInflater.from(activity1).inflate(layoutResId, parent,
						false);
				holder = new ViewHolder();
				holder.nameView = (TextView) view.findViewById(R.id.name_txt);
				holder.latitudeView = (TextView) view
						.findViewById(R.id.latitudetext);
				holder.longitudeView = (TextView) view
						.findViewById(R.id.longitudetext);
				holder.updateButton = (Button) view.findViewById(R.id.btn_update);
				holder.deleteButton = (Button) view.findViewById(R.id.btn_delete);

				view.setTag(holder);
			} else {
				// A recycled row reuses its cached holder; all fields are overwritten below.
				holder = (ViewHolder) view.getTag();
			}

			// getting the location information from collection and setting to
			// view objects
			location = locations.get(position);

			// The location ID travels in each button's tag, and the delete handler reads it back
			// from there.
			holder.updateButton.setTag(location.getLocationId());
			holder.deleteButton.setTag(location.getLocationId());
			holder.nameView.setText(location.getName());
			holder.latitudeView.setText("" + location.getLatitude());
			holder.longitudeView.setText("" + location.getLongitude());
			// The active location's update button gets the "select" background; all others get
			// "unselect".
			if (location.getActive() == 1) {
				holder.updateButton.setBackgroundResource(R.drawable.select);
			} else {
				holder.updateButton.setBackgroundResource(R.drawable.unselect);
			}

			// The shared location field may point at another row by now, so it is reloaded from
			// pos before use.
			holder.updateButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {

					Log.i("Edit Button Clicked", "**********");
					// pos is captured per row, so each button acts on its own entry.
					location = locations.get(pos);
					try {
						// An active entry is deactivated and drawRoute runs to clear or replace
						// the route.
						if (location.getActive() == 1) {
							locationDatabase.updateLocationFlag(0, location
									.getLocationId());
							drawRoute();
						} else {
							// An inactive entry gets flag 1, and the travel-mode dialog then
							// triggers the route.
							locationDatabase.updateLocationFlag(1, location
									.getLocationId());
							showTravelModeDialog();
						}
						// Reloads after the database change so the select and unselect backgrounds
						// match.
						reloadSavedLocations();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			// Asks for confirmation; Cancel does nothing.
			holder.deleteButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity1);
					builder.setTitle("Delete?");
					builder.setMessage("Are you sure you want to delete ");

					// The tag was set from getLocationId, so parseInt returns the same integer ID.
					int locid = Integer.parseInt(view.getTag().toString());
					builder.setNegativeButton("Cancel", null);
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// Delete row from database with using id
							database.deleteLocation(locid);
							// Reloads and redraws after deleting, so removing the active location
							// also clears its route.
							reloadSavedLocations();
							try {
								drawRoute();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					builder.show();
				}
			});

			return view;
		}

		/**
		 * Caches a row's five views to avoid repeated lookups.
		 */
		class ViewHolder {
			TextView nameView;
			TextView latitudeView;
			TextView longitudeView;
			Button updateButton;
			Button deleteButton;
		}
	}
}
