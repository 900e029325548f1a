/*
 * Mutable record for one row of the saved-locations table, with public fields that the getters and
 * setters also reach.
 */
package com.briritec.drivingroutefinder;

public class SavedLocation {
	public String name;
	/**
	 * These boxed Doubles stay null after the no-argument constructor until they are set, so
	 * unboxing them first throws NullPointerException.
	 */
	public Double latitude, longitude;
	public int locationId, active;

	public SavedLocation() {
	}

	public SavedLocation(int locationId, String name, Double latitude,
			Double longitude, int active) {
		this.locationId = locationId;
		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
		this.active = active;
	}

	/**
	 * Leaves locationId at 0, which LocationDatabase.insertLocation ignores because SQLite assigns
	 * the id.
	 */
	public SavedLocation(String name, Double latitude, Double longitude,
			int active) {
		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
		this.active = active;
	}

	public int getLocationId() {
		return locationId;
	}

	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setActive(int active) {
		this.active = active;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public int getActive() {
		return active;
	}
}
