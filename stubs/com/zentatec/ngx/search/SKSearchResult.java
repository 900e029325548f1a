/*
 * Stand-in for the map SDK, which cannot be had here (see README): a named place.
 */
package com.zentatec.ngx.search;

public class SKSearchResult {

	private final String name;

	public SKSearchResult(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
