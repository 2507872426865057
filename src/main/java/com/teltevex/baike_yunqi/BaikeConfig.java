/*
 * Keeps the user's favourite entry ids in a private SharedPreferences file, storing each id as an
 * int under its own decimal string as the key, so that id 7 is stored as key "7" with value 7.
 * addFav and removeFav write or delete that pair and commit it at once, HasFav checks it, and
 * getFavs rebuilds the id list from the stored pairs.
 */
package com.teltevex.baike_yunqi;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaikeConfig {
	private static String UserFavTag = "FavIds";

	public static void addFav(Context context, int lid) {
		SharedPreferences settings = context.getSharedPreferences(UserFavTag,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(String.valueOf(lid), lid);
		editor.commit();
	}

	public static void removeFav(Context context, int lid) {
		SharedPreferences settings = context.getSharedPreferences(UserFavTag,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(String.valueOf(lid));
		editor.commit();
	}

	public static boolean HasFav(Context context, int lid) {
		SharedPreferences settings = context.getSharedPreferences(UserFavTag,
				Context.MODE_PRIVATE);
		// A missing key yields -1, so an id with no stored pair reads as not favourited.
		int result = settings.getInt(String.valueOf(lid), -1);
		if (result == lid)
			return true;
		return false;
	}

	public static List<Integer> getFavs(Context context) {
		List<Integer> ids = new ArrayList<Integer>();
		SharedPreferences settings = context.getSharedPreferences(UserFavTag,
				Context.MODE_PRIVATE);
		Map<String, Integer> all = (Map<String, Integer>) settings.getAll();
		try {
			// A key that does not parse as an int throws and is skipped by the inner catch. The
			// outer catch ends the scan early and keeps the ids collected so far.
			for (String key : all.keySet()) {
				int value = all.get(key);
				try {
					int iKey = Integer.parseInt(key);
					// Only pairs whose key and value agree count. A key "7" holding 8 would be
					// left out.
					if (iKey == value) {
						ids.add(value);
					}
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
		return ids;
	}
}
