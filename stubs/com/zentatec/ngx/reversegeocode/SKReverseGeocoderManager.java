/*
 * Stand-in for the map SDK, which cannot be had here (see README): reverse geocoding, handed
 * on to Android's Geocoder. The name is the first address line the Geocoder gives, or the
 * coordinate pair when it gives none.
 */
package com.zentatec.ngx.reversegeocode;

import android.location.Address;
import android.location.Geocoder;

import com.zentatec.ngx.SKCoordinate;
import com.zentatec.ngx.SKMaps;
import com.zentatec.ngx.search.SKSearchResult;

import java.io.IOException;
import java.util.List;

public class SKReverseGeocoderManager {

	private static final SKReverseGeocoderManager INSTANCE = new SKReverseGeocoderManager();

	public static SKReverseGeocoderManager getInstance() {
		return INSTANCE;
	}

	public SKSearchResult reverseGeocodePosition(SKCoordinate coordinate) {
		String name = coordinate.getLatitude() + ", " + coordinate.getLongitude();
		try {
			List<Address> addresses = new Geocoder(SKMaps.getInstance().getContext())
					.getFromLocation(coordinate.getLatitude(), coordinate.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()
					&& addresses.get(0).getMaxAddressLineIndex() >= 0) {
				name = addresses.get(0).getAddressLine(0);
			}
		} catch (IOException e) {
			// No address: the coordinate pair stays the name.
		}
		return new SKSearchResult(name);
	}
}
