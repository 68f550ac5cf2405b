/*
 * Gives a GridView one 160 by 160 pixel thumbnail per character, taken from a fixed array of
 * first-frame drawables, and sizes the grid by that array.
 */
package com.talvotia.funnymouth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class WallpaperImageAdaper extends BaseAdapter {

	private Context mContext;

	/*
	* First frame of each character, in the order of ListGridView's imageNames
	*/
	private Integer[] mThumbIds = {
			R.drawable.lips1, R.drawable.cat1, R.drawable.dracula1, R.drawable.multilips1,
			R.drawable.joker1, R.drawable.mask1, R.drawable.skeleton1, R.drawable.redlips1,
			R.drawable.peter1, R.drawable.skeletonb1, R.drawable.dog1, R.drawable.pump1
	};

	public WallpaperImageAdaper(Context c) {
		mContext = c;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	/**
	 * Returns the drawable resource id, not a view; a position outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Object getItem(int position) {
		return mThumbIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// A recycled tile already has its size and scale type from when it was created, so only
		// its image is replaced.
		if (convertView == null) {
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new GridView.LayoutParams(160, 160));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource(mThumbIds[position]);
		return imageView;
	}
}
