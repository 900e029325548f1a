/*
 * Shows the street address for a coordinate passed in the launching Intent and lets the user share
 * it. onCreate sets up a banner and an interstitial ad and reads the "lat" and "long" extras. When
 * AppUtils reports GPS on, it runs GeocoderTask, which looks the point up off the main thread and
 * writes the result into the text view and into the static addressBuilder and currentLocation. The
 * share button later sends either addressBuilder or a map link built from the same coordinate.
 * onPause and onDestroy clear the interstitial and pause or destroy the banner, and onDestroy also
 * cancels a running lookup.
 */
package com.briritec.drivingroutefinder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;
import com.briritec.drivingroutefinder.util.AppUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MyLocationScreen extends Activity {

	TextView addressView;
	Button shareButton;
	AdView adView;
	AdRequest adRequest;
	private InterstitialAd interstitialAd = null;
	/**
	 * Static, so the last lookup's address lines outlive this screen; showAddresses replaces the
	 * builder rather than clearing it, and the share button reads it.
	 */
	public static StringBuilder addressBuilder=new StringBuilder();
	/**
	 * Set by showAddresses to the coordinate of the last address in the lookup result.
	 */
	public static LatLng currentLocation=null;
	LatLng location;
	private GeocoderTask geocoderTask;


	private ProgressDialog progressDialog;
	String city = null;
	String adminArea = null;
	String shareText;
	/**
	 * Needs adRequest already built, which onCreate does just before calling this; the listener
	 * below shows the ad as soon as it finishes loading.
	 */
	public void loadInterstitialAd(){
		interstitialAd = new InterstitialAd(MyLocationScreen.this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdEventListener(MyLocationScreen.this){
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				Log.d(getClass().getName(),"add loaded!!!!");
				// showInterstitialAd re-reads the field, so once onPause or onDestroy has set it
				// to null, a late load shows nothing.
				showInterstitialAd();
			}
			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				super.onAdFailedToLoad(errorCode);
			}
			@Override
			public void onAdClosed()
			{
				Log.v("corwinnnnn","add closed!!!!");
				super.onAdClosed();
			}
		});
	}

	/**
	 * Shows the ad only when one exists and has finished loading; any exception from the ad
	 * library is swallowed so the screen keeps running.
	 */
	public void showInterstitialAd()
	{
		try {
			Log.e("bhhhhhh", "showads");
			if (interstitialAd != null) {

				if (interstitialAd.isLoaded()) {
					Log.e("bhhhhhh", "isLoaded");
					interstitialAd.show();
				} else {
					Log.e("Check Corwin", "Ad is not loaded,Again you are requesting");
				}

			}
		}
		catch (Exception e) {

		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylocationscreen);
		addressView=(TextView)findViewById(R.id.showaddress);
		shareButton=(Button)findViewById(R.id.sharemysoul);

		adView = new AdView(MyLocationScreen.this);
		adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		adView.setAdSize(AdSize.BANNER);

		adView.setAdListener(new AdEventListener(MyLocationScreen.this));

		LinearLayout rootlayout=(LinearLayout)findViewById(R.id.rootViewGroup);
		RelativeLayout.LayoutParams adViewParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		rootlayout.addView(adView, adViewParams);
		// One request object serves both the banner and the interstitial; each addTestDevice entry
		// marks a device that receives test ads.
		adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("DD93D51D38861811E38FA219388CD49A").addTestDevice("FA222733B014AA327DD9FD3BDBB4A781").addTestDevice("65A21F742F9DA4BF8AA71F937DA1E444").addTestDevice("4F8610AF75D84ABDD1FA8D7E168B6CAC").addTestDevice("5F2AC1F4C6EFD816566C3E8BCFDB59A4").addTestDevice("515E6FEC14E9C3431ACFEE0276A3FD1A").addTestDevice("3CCC0F0152DDF75284915E5236A438CD").addTestDevice("3DA0A9C5500B977EBD3F39A80846800B").build();
		adView.loadAd(adRequest);
		loadInterstitialAd();
		shareButton.setBackgroundResource(R.drawable.shareddress);

		// Missing extras default to 0, so a screen opened without them looks up latitude 0,
		// longitude 0.
		location = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("long", 0));
		// The lookup starts only with GPS on; otherwise the view shows a prompt, and the share
		// button refuses as well.
		if (AppUtils.isGpsEnabled(this)){
			Log.e("MyLocationScreen", location.toString());
			geocoderTask = new GeocoderTask();
			geocoderTask.execute(location);
		}
		else{
			addressView.setText(Html.fromHtml("<br><br><br><h3>Gps is turned off, Kindly turn on Gps to fetch current location..."));
			Toast.makeText(getApplicationContext(), "Please turn on Gps", Toast.LENGTH_SHORT).show();
		}

		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				try {
					if (AppUtils.isGpsEnabled(MyLocationScreen.this)){


					    // When AppUtils.isReady is true, the lines in addressBuilder are shared,
					    // which may be text from an earlier lookup or none. Otherwise a map query
					    // is built from the raw coordinate, e.g. 12.5, 77.6 gives q=12.5,77.6.
					    if(AppUtils.isReady(MyLocationScreen.this)){
					    	shareText ="My Current address. \n"+addressBuilder.toString();
					    }else {
							shareText = "My Current address. http://maps.google.com/maps?q=" +
									"" + location.latitude + "," + location.longitude + "&iwloc=A";
						}

					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");

					i.putExtra(Intent.EXTRA_TEXT, shareText);

					i.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_name));

					// createChooser asks the user to pick the receiving app each time instead of
					// using a stored default.
					startActivity(Intent.createChooser(i,
							"Share Current Location Address"));
				}else
						{
							Toast.makeText(getApplicationContext(), "Please turn on Gps to Share your address", Toast.LENGTH_SHORT).show();

						}
					}
					catch (Exception e){
					e.printStackTrace();
				}

			}
		});


	}

	
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		interstitialAd = null;
		// A lookup still running is dropped with its dialog, so no result reaches this screen.
		if (geocoderTask != null) {
			geocoderTask.cancel(true);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (adView != null) {
			adView.destroy();
		}
		Log.e("on destroy", "on null ");
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		
		
		
		return super.onOptionsItemSelected(item);
	}



	@Override
	protected void onPause() {
		super.onPause();
		// Dropping the interstitial here keeps it from showing while the screen is in the
		// background; onResume does not load a new one.
		interstitialAd = null;
		if (adView != null) {
			adView.pause();
		}
		Log.e("on destroy", "on null ");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	private class GeocoderTask extends AsyncTask<LatLng, Void, List<Address>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so only showAddresses or onDestroy can dismiss it.
			progressDialog = ProgressDialog.show(MyLocationScreen.this, "",
					"Loading..", false, false);

		}

		@Override
		protected List<Address> doInBackground(LatLng... place) {
			// Stays null when the Geocoder throws IOException, and showAddresses treats that like
			// an empty result.
			List<Address> addresses = null;

			Geocoder geocoder = new Geocoder(getBaseContext(),
					Locale.getDefault());
			try {
				Log.e("GeocoderTask", place[0].latitude + "\n" + place[0].longitude);
				// Asks for at most 3 candidate addresses; the call can block on the network, which
				// is why it runs on the background thread.
				addresses = geocoder.getFromLocation(place[0].latitude, place[0].longitude, 3);
			} catch (IOException e) {
				e.printStackTrace();
			}

			return addresses;
		}

		@Override
		protected void onPostExecute(List<Address> result) {

			showAddresses(result);
		}

		protected void showAddresses(List<Address> list) {

			if (null != progressDialog) {
				// Dismisses the dialog from onPreExecute before any outcome is shown.
				progressDialog.cancel();
			}
			if (list == null || list.size() == 0) {
				addressView
						.setText(Html
								.fromHtml("<br><br><br><h3>Unable to Locate your <b>Current Address</b>, Please Check <b>Internet</b>, and try again...</h3>"));
			}

			try {

				for (int i = 0; i < list.size(); i++) {
					Address address = list.get(i);
					// A fresh builder on each pass means only the last pass's text survives; since
					// every pass reads list.get(0), that text is the first result's lines.
					addressBuilder = new StringBuilder();
					// Unlike the builder, this follows the loop index, so with three results it
					// ends as the third address's coordinate.
					currentLocation = new LatLng(address.getLatitude(),
							address.getLongitude());
					String addressText = String
							.format("%s, %s",
									address.getMaxAddressLineIndex() >= 0 ? address
											.getAddressLine(0) : "",
									address.getCountryName());

					Log.e("addtext", list.toString());

					int counter = 0;
					while (counter <= (list.get(0).getMaxAddressLineIndex())) {
						addressBuilder.append(list.get(0).getAddressLine(counter))
								.append("\n");
						counter++;
					}

					city = list.get(0).getLocality();
					Double lat = list.get(0).getLatitude();
					Double lng = list.get(0).getLongitude();
					adminArea = list.get(0).getAdminArea();
					String country = list.get(0).getCountryName();
					String postalcode = list.get(0).getPostalCode();
					String knownName = list.get(0).getFeatureName();

					// String concatenation turns a missing locality, state or country into the
					// text null; each pass overwrites the view with the same first-result text.
					addressView
							.setText(Html
									.fromHtml("<b>Latitude :</b>"
											+ lat.toString()
											+ "<b>Longitude : </b>"
											+ lng.toString()
											+ "<br><br><b>Current Address :</b><br>"
											+ addressBuilder.toString()
											+ "<br><br><b>Current City : </b>"
											+ (city + "")
											+ "<br><br><b>Current State : </b>"
											+ (adminArea + "")
											+ "<br><br><b>Current Country : </b>"
											+ (country + "<br><br><br>")));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
}
