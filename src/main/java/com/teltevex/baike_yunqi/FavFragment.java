/*
 * Shows the favourited entries as a list. On each start it turns the ids from BaikeConfig.getFavs
 * into entries through BaikeDao.getListByIds. A tap opens DetailActivity with that whole list and
 * the tapped position, so next and previous there move only within favourites. The menu button
 * asks the host activity to show its left panel.
 */
package com.teltevex.baike_yunqi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

/**
 * Lists the favourited entries. The list is read again on every start, so favourites changed in
 * DetailActivity show on return.
 */
public class FavFragment extends Fragment implements AdapterView.OnItemClickListener {

	private ListView list_fav;
	private View btn_show_menu;
	private TextView tv_nonet;
	private ClassAdapter mClassAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_fav, null);
		btn_show_menu = rootView.findViewById(R.id.btn_show_menu);
		btn_show_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).showLeft();
			}
		});
		tv_nonet = rootView.findViewById(R.id.nonet_text);
		list_fav = rootView.findViewById(R.id.list_fav);
		list_fav.setOnItemClickListener(this);
		mClassAdapter = new ClassAdapter(getActivity());
		list_fav.setAdapter(mClassAdapter);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A null result, for no favourites or a failed query, empties the adapter.
		List<DataBean> items = BaikeDao.getInstances().getListByIds(
				getActivity(), BaikeConfig.getFavs(getActivity()));
		// The nonet_text view shows whenever the result is null or empty, and hides otherwise.
		tv_nonet.setVisibility(items != null && !items.isEmpty() ? View.GONE
				: View.VISIBLE);
		mClassAdapter.setData(items);
		mClassAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if (mClassAdapter != null) {
			Intent intent = new Intent(getActivity(), DetailActivity.class);
			intent.putExtra("pos", position);
			// Sends the adapter's current list as a Serializable extra under "items".
			// DetailActivity reads it back with the same position, so the order here sets its next
			// and previous order.
			intent.putExtra("items", (Serializable) mClassAdapter.getData());
			startActivity(intent);
		}
	}
}
