/*
 * Static shortcuts that fetch a string, dimension, drawable, color or color state list from the
 * context's resources by id.
 */
package com.mivivia.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class ResourceReader {

	public static String readString(Context context, int resID) {
		return context.getResources().getString(resID);
	}
	
	public static int readDimen(Context context, int resID) {
		// Returns the dimension in whole pixels, truncated: 10.6 px becomes 10.
		return context.getResources().getDimensionPixelOffset(resID);
	}
	
	public static Drawable readDrawable(Context context, int resID) {
		return context.getResources().getDrawable(resID);
	}
	
	public static int readColor(Context context, int resID) {
		return context.getResources().getColor(resID);
	}
	
	public static ColorStateList readColorStateList(Context context, int resID) {
		return context.getResources().getColorStateList(resID);
	}
}
