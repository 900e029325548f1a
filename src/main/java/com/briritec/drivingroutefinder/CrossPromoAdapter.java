/*
 * Feeds a grid with one cell per title, pairing titles[i] with icons[i] by index. A cell is
 * inflated only when the grid passes no view to reuse.
 */
package com.briritec.drivingroutefinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CrossPromoAdapter extends BaseAdapter {
	private Context context;
	private final int icons[];
	private final String titles[];

	public CrossPromoAdapter(Context context, String titles[], int[] icons) {
		this.context = context;
		this.icons = icons;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// The count comes from titles alone, so icons needs at least as many entries or getView
		// throws ArrayIndexOutOfBoundsException.
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object or stable id is exposed, so click handlers work from the position
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item, null);
		}
		// Bind on every call so recycled cells show their own entry
		TextView textView = (TextView) convertView.findViewById(R.id.grid_text);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.logo);
		textView.setText(titles[position]);
		imageView.setImageResource(icons[position]);

		return convertView;
	}

}
