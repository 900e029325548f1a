/*
 * Stand-in for the map SDK, which cannot be had here (see README): the view an annotation
 * shows.
 */
package com.zentatec.ngx.map;

import android.view.View;

public class SKAnnotationView {

	/** The plain renderer draws no annotation views. */
	public void setView(View view) {
	}
}
