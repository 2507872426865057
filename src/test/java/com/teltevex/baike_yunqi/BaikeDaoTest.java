/*
 * Runs BaikeDao queries against the bundled database under Robolectric and checks the favourite
 * ids that BaikeConfig keeps in SharedPreferences. names() turns each bean into "cid/lid cname",
 * so a single list assertion checks order, ids and names together.
 */
package com.teltevex.baike_yunqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaikeDaoTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final BaikeDao dao = BaikeDao.getInstances();

	private static List<String> names(List<DataBean> items) {
		List<String> names = new ArrayList<String>();
		for (DataBean item : items)
			names.add(item.getCid() + "/" + item.getLid() + " " + item.getCname());
		return names;
	}

	@Test
	public void categories() {
		// Categories come back with lid 0 and in cid order.
		assertEquals(Arrays.asList("1/0 孕早期", "2/0 孕中期", "3/0 孕晚期"),
				names(dao.getAllClass(context)));
	}

	@Test
	public void entriesOfCategory() {
		assertEquals(Arrays.asList("2/4 孕中期的运动", "2/5 孕中期的饮食", "2/6 胎动"),
				names(dao.getListById(context, 2)));
	}

	@Test
	public void searchByName() {
		assertEquals(Arrays.asList("1/1 孕早期的饮食", "2/5 孕中期的饮食", "3/9 孕晚期的饮食"),
				names(dao.getListByName(context, "饮食")));
		// A search that matches nothing gives an empty list, not null.
		assertTrue(dao.getListByName(context, "没有这个").isEmpty());
	}

	@Test
	public void entriesByIds() {
		// Requested ids 8, 2 and 99 come back in lid order, 2 then 8, and the unknown id 99 is
		// dropped.
		assertEquals(Arrays.asList("1/2 孕早期的作息", "3/8 待产包"),
				names(dao.getListByIds(context, Arrays.asList(8, 2, 99))));
		// Unlike an empty search, an empty id list gives null.
		assertNull(dao.getListByIds(context, Collections.<Integer>emptyList()));
	}

	@Test
	public void contentOfEntry() {
		DataBean bean = dao.getContentById(context, 4);
		assertEquals("孕中期的运动", bean.getCname());
		assertTrue(bean.getContent().contains("<p>散步"));
		// An unknown entry id gives null rather than an empty bean.
		assertNull(dao.getContentById(context, 99));
	}

	@Test
	public void favourites() {
		BaikeConfig.addFav(context, 3);
		BaikeConfig.addFav(context, 7);
		// A stored pair whose key and value differ is no favourite.
		context.getSharedPreferences("FavIds", Context.MODE_PRIVATE).edit().putInt("5", 6).commit();
		assertTrue(BaikeConfig.HasFav(context, 7));
		List<Integer> favs = BaikeConfig.getFavs(context);
		// Sorted because the order of ids read back from preferences is not fixed.
		Collections.sort(favs);
		assertEquals(Arrays.asList(3, 7), favs);
		BaikeConfig.removeFav(context, 3);
		assertFalse(BaikeConfig.HasFav(context, 3));
		assertEquals(Arrays.asList(7), BaikeConfig.getFavs(context));
	}
}
