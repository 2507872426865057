/*
 * Opens DetailActivity with category 1's entries (lids 1, 2, 3) at position 0, then checks the
 * title, the WebView HTML, paging limits, the favourite toggle, back and share.
 */
package com.teltevex.baike_yunqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
	private DetailActivity activity;

	@Before
	public void setUp() {
		// AsyncTask background work now runs inline, and idling the main looper delivers
		// onPostExecute, so the loaded entry is on screen before any assertion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The Intent FavFragment builds: the list of category 1 (lids 1, 2, 3) and the position.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("items", (Serializable) BaikeDao.getInstances()
				.getListById(RuntimeEnvironment.getApplication(), 1));
		intent.putExtra("pos", 0);
		activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Each click may start a new load, so the looper is idled to finish it before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String page() {
		// Entry content reaches the screen through loadDataWithBaseURL, so the last HTML passed to
		// it is what the WebView shows.
		return shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void showsEntry() {
		assertEquals("孕早期的饮食", text(R.id.tv_title));
		assertTrue(page().contains("少食多餐"));
	}

	@Test
	public void pagesThroughWithToastsAtEnds() {
		// At position 0, "previous" only shows a toast and leaves the entry unchanged.
		click(R.id.btn_pre);
		assertEquals("没有上一条了", ShadowToast.getTextOfLatestToast());
		assertEquals("孕早期的饮食", text(R.id.tv_title));
		click(R.id.btn_next);
		// Two steps forward move from index 0 to 2, the last entry, so the next step runs into the
		// end.
		click(R.id.btn_next);
		assertEquals("第一次产检", text(R.id.tv_title));
		assertTrue(page().contains("产检"));
		click(R.id.btn_next);
		assertEquals("没有下一条了", ShadowToast.getTextOfLatestToast());
		assertEquals("第一次产检", text(R.id.tv_title));
		click(R.id.btn_pre);
		assertEquals("孕早期的作息", text(R.id.tv_title));
	}

	@Test
	public void favouriteToggle() {
		// The favourite belongs to the current entry, lid 1. Each tap flips both the label and the
		// stored BaikeConfig state, with a toast for each.
		assertEquals("收藏", text(R.id.tv_fav));
		click(R.id.layout_fav);
		assertEquals("已添加收藏", ShadowToast.getTextOfLatestToast());
		assertEquals("已收藏", text(R.id.tv_fav));
		assertTrue(BaikeConfig.HasFav(activity, 1));
		click(R.id.layout_fav);
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals("收藏", text(R.id.tv_fav));
		assertFalse(BaikeConfig.HasFav(activity, 1));
	}

	@Test
	public void backFinishes() {
		click(R.id.btn_back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareSendsName() {
		click(R.id.btn_share);
		// Sharing goes through a chooser, whose EXTRA_INTENT is an ACTION_SEND carrying the entry
		// name as its text.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("孕早期的饮食", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
