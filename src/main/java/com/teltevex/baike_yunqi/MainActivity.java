/*
 * The launcher screen fills a hidden left menu with every category from BaikeDao.getAllClass and,
 * on a fresh start, puts FavFragment in the content area. Tapping a category loads that category's
 * entries and opens DetailActivity at index 0. For example, tapping row 1, 孕中期 with cid 2, sends
 * lids 4, 5 and 6.
 */
package com.teltevex.baike_yunqi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.Serializable;

/**
 * The launcher: shows FavFragment, beside a left menu of categories that showLeft toggles.
 */
public class MainActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
	private ListView list_class;
	private ClassAdapter mClassAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);
		list_class = findViewById(R.id.list_class);
		list_class.setOnItemClickListener(this);
		mClassAdapter = new ClassAdapter(this);
		mClassAdapter.setData(BaikeDao.getInstances().getAllClass(this));
		list_class.setAdapter(mClassAdapter);
		// After recreation the fragment manager restores FavFragment by itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.add(R.id.layout_main_content, new FavFragment()).commit();
	}

	public void showLeft() {
		// GONE removes the menu from the layout, so the content takes its space. The layout starts
		// it hidden.
		list_class.setVisibility(list_class.getVisibility() == View.VISIBLE ? View.GONE
				: View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		DataBean item = mClassAdapter.getItem(position);
		// Same contract as FavFragment: the category's entries and the index to open.
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("pos", 0);
		// DataBean is Serializable, which lets the whole entry list travel as an Intent extra.
		intent.putExtra("items", (Serializable) BaikeDao.getInstances()
				.getListById(this, item.getCid()));
		startActivity(intent);
	}
}
