/*
 * Stores saved places in one SQLite table holding a name, latitude, longitude and an integer flag,
 * and maps its rows to SavedLocation objects. Callers insert rows, delete them by id, read all
 * rows, or read the first row whose flag is 1. updateLocationFlag clears every set flag before
 * setting one, so at most one row is flagged after a call that sets 1. Each data method catches
 * exceptions itself, so a failure shows up as an empty, partial or null result, or as no change.
 */
package com.briritec.drivingroutefinder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class LocationDatabase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "Zinn Database", TABLE_LOCATIONS = "locations",
			KEY_ID = "id", KEY_NAME = "locname", KEY_LATITUDE = "latitude", KEY_LONGITUDE = "longitude",
			KEY_ACTIVE = "locboolvalue";
	/**
	 * Raising this number makes the helper call onUpgrade, which drops the table, so all saved
	 * rows are lost.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * One list is reused by every getAllLocations call; each call clears and refills it, so a list
	 * returned earlier changes under its holder.
	 */
	private final ArrayList<SavedLocation> locations = new ArrayList<>();

	public LocationDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public ArrayList<SavedLocation> getAllLocations() {
		try {
			locations.clear();
			// Select All Query
			String selectQuery = "SELECT  * FROM " + TABLE_LOCATIONS;
			SQLiteDatabase database = this.getWritableDatabase();
			Cursor cursor = database.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					SavedLocation location = new SavedLocation();

					// Column positions 0 to 4 follow the column order in onCreate, because SELECT
					// * returns columns in table order.
					location.setLocationId(Integer
							.parseInt(cursor.getString(0)));
					location.setName(cursor.getString(1));
					location.setLatitude(cursor.getDouble(2));
					location.setLongitude(cursor.getDouble(3));
					location.setActive(Integer.parseInt(cursor.getString(4)));

					locations.add(location);
				} while (cursor.moveToNext());
			}

			// Closing connection
			cursor.close();
			database.close();
		} catch (Exception e) {
			// After a failure the list holds whatever rows were added before the error, possibly
			// none.
			Log.e("all_contact", "" + e);
		}
		return locations;
	}

	/**
	 * Returns the first row whose flag is 1, or null when there is no such row.
	 */
	SavedLocation getActiveLocation(int activeLocation) {
		SavedLocation location = null;
		SQLiteDatabase db = null;
		try {
			db = this.getReadableDatabase();

			// Building query
			Cursor cursor = db.query(TABLE_LOCATIONS, new String[] { KEY_ID,
					KEY_NAME, KEY_LATITUDE, KEY_LONGITUDE, KEY_ACTIVE },
					KEY_ACTIVE + "=?",
					new String[] { String.valueOf(1) }, null, null, null, null);

			// Values are read in projection order: id, name, latitude, longitude, flag.
			if (cursor != null && cursor.moveToFirst()) {
				// Return location
				location = new SavedLocation(Integer.parseInt(cursor.getString(0)),
						cursor.getString(1), cursor.getDouble(2),
						cursor.getDouble(3), Integer.parseInt(cursor.getString(4)));
			}

			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return location;
	}

	public void updateLocationFlag(int isActive, int activeLocationId) {
		SQLiteDatabase db = null;
		try {
			Log.e("Alex" + isActive, "seeee" + activeLocationId);
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(KEY_ACTIVE, isActive);

			// The clear runs before the update, because in the reverse order it would undo a flag
			// just set to 1. Example: rows 3 and 7 both have flag 1, and a call with (1, 7) leaves
			// only row 7 at 1.
			clearActiveLocation();
			// updating row
			db.update(TABLE_LOCATIONS, values, KEY_ID + " = ?",
					new String[] { String.valueOf(activeLocationId) });

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void insertLocation(SavedLocation location) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			Log.v("check boolean", location.getActive() + "");
			ContentValues values = new ContentValues();
			values.put(KEY_NAME, location.getName());
			values.put(KEY_LATITUDE, location.getLatitude());
			values.put(KEY_LONGITUDE, location.getLongitude());
			values.put(KEY_ACTIVE, location.getActive());

			// No id is put, so SQLite assigns the next AUTOINCREMENT value and any locationId on
			// the object is ignored.
			db.insert(TABLE_LOCATIONS, null, values);

			db.close();
		} catch (Exception e) {
		}
	}

	public void clearActiveLocation() {
		SQLiteDatabase db = null;
		try {

			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(KEY_ACTIVE, 0);
			db.update(TABLE_LOCATIONS, values, KEY_ACTIVE + " = ?",
					new String[] { String.valueOf(1) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 
	public void deleteLocation(int deleteLocationId) {
		try {

			SQLiteDatabase db = this.getWritableDatabase();
			// An id with no matching row deletes nothing and raises no error.
			db.delete(TABLE_LOCATIONS, KEY_ID + " = ?",
					new String[] { String.valueOf(deleteLocationId) });
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when no database file exists yet, on the first getWritableDatabase or
		// getReadableDatabase call.
		String CREATE_LOCATIONS_TABLE = "CREATE TABLE " + TABLE_LOCATIONS + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_NAME
				+ " TEXT," + KEY_LATITUDE + " DOUBLE," + KEY_LONGITUDE
				+ " DOUBLE," + KEY_ACTIVE + " INTEGER" + ");";
		db.execSQL(CREATE_LOCATIONS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATIONS);
		onCreate(db);
	}
}
