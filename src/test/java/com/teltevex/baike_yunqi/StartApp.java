/*
 * Looks up the launcher activity class by the name in the manifest, so the output follows whatever
 * activity the manifest names. It creates that activity through setup(), then walks the window's
 * view tree depth first, printing visible text.
 */
package com.teltevex.baike_yunqi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app from the manifest's launcher and prints what its first screen shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		System.out.println("Screen of " + cls.getSimpleName() + ":");
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// A hidden view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Subclasses such as Button are TextViews too, so their labels print.
		if (view instanceof TextView)
			System.out.println(indent + ((TextView) view).getText());
		if (view instanceof ListView) {
			ListAdapter adapter = ((ListView) view).getAdapter();
			// Rows are built from the adapter with no recycled view, so rows off screen print too.
			// A list with no adapter prints nothing. The ListView's own children are not walked,
			// so rows are not printed twice.
			for (int i = 0; adapter != null && i < adapter.getCount(); i++)
				print(adapter.getView(i, null, (ViewGroup) view), indent + "row: ");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
		}
	}
}
