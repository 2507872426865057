/*
 * Starts MainActivity with the manifest's launcher Intent. It checks the empty favourites screen,
 * the menu toggle and opening a category, and it checks that favourites added in DetailActivity
 * show up once MainActivity returns to the foreground.
 */
package com.teltevex.baike_yunqi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.Serializable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
		activity = controller.get();
	}

	private ListView list(int id) {
		return activity.findViewById(id);
	}

	/**
	 * Takes the next started Intent, checks that it targets DetailActivity with the expected
	 * position, and returns the list it carries. The default of -1 makes a missing "pos" fail the
	 * check.
	 */
	private List<DataBean> openedItems(int pos) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(pos, intent.getIntExtra("pos", -1));
		return (List<DataBean>) intent.getSerializableExtra("items");
	}

	@Test
	public void startsOnEmptyFavourites() {
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nonet_text).getVisibility());
		assertEquals(0, list(R.id.list_fav).getAdapter().getCount());
		// The category menu starts hidden.
		assertEquals(View.GONE, list(R.id.list_class).getVisibility());
	}

	@Test
	public void menuShowsCategoriesAndOpensOne() {
		activity.findViewById(R.id.btn_show_menu).performClick();
		ListView menu = list(R.id.list_class);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(3, menu.getAdapter().getCount());
		assertEquals("孕中期", ((DataBean) menu.getAdapter().getItem(1)).getCname());
		// Row 1 is cid 2, whose entries start at lid 4.
		menu.performItemClick(null, 1, 0);
		List<DataBean> items = openedItems(0);
		assertEquals(3, items.size());
		assertEquals(4, items.get(0).getLid());
		activity.findViewById(R.id.btn_show_menu).performClick();
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void favouritesShowOnReturn() {
		// MainActivity is stopped while DetailActivity runs, then restarted. The favourites check
		// comes after this cycle, so it depends on the list being refreshed when the screen
		// returns, not only when it is created.
		controller.pause().stop();
		Intent intent = new Intent(activity, DetailActivity.class);
		intent.putExtra("items", (Serializable) BaikeDao.getInstances().getListById(activity, 3));
		intent.putExtra("pos", 1);
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Category 3 at position 1 is 待产包 (lid 8). Moving next and favouriting again adds lid 9.
		detail.findViewById(R.id.layout_fav).performClick();
		detail.findViewById(R.id.btn_next).performClick();
		// Lets the entry at position 2 finish loading, so the second favourite lands on it and not
		// on the previous entry.
		shadowOf(Looper.getMainLooper()).idle();
		detail.findViewById(R.id.layout_fav).performClick();
		detail.finish();
		controller.restart().start().resume();

		// The empty-state text hides as soon as there is at least one favourite.
		assertEquals(View.GONE, activity.findViewById(R.id.nonet_text).getVisibility());
		ListView favs = list(R.id.list_fav);
		assertEquals(2, favs.getAdapter().getCount());
		// Row 1 opens DetailActivity at position 1 over the whole favourites list, which is
		// ordered by lid: 8 then 9.
		favs.performItemClick(null, 1, 0);
		List<DataBean> items = openedItems(1);
		assertEquals("待产包", items.get(0).getCname());
		assertEquals("孕晚期的饮食", items.get(1).getCname());
	}
}
