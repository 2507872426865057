package com.teltevex.baike_yunqi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Callable;

/**
 * Runs a Callable off the UI thread behind a progress dialog, then hands its result to the
 * Callback on the UI thread. A Callable that throws hands on null.
 */
public class TaskUtils {

	public interface Callback<T> {
		void onCallback(T result);
	}

	public static <T> void doAsync(final Context context, final String message,
			final Callable<T> callable, final Callback<T> callback,
			final boolean cancelable) {
		new AsyncTask<Void, Void, T>() {
			private ProgressDialog dialog;

			@Override
			protected void onPreExecute() {
				dialog = ProgressDialog.show(context, null, message, true,
						cancelable);
			}

			@Override
			protected T doInBackground(Void... params) {
				try {
					return callable.call();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(T result) {
				dialog.dismiss();
				callback.onCallback(result);
			}
		}.execute();
	}
}
