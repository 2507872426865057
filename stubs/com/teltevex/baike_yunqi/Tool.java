package com.teltevex.baike_yunqi;

import android.app.Activity;

/**
 * Stand-in for outside code whose source is missing: DetailActivity calls Tool.a(Activity) once
 * its screen is set up, and nothing tells what it does. This does nothing visible.
 */
public class Tool {
	public static void a(Activity activity) {
	}
}
