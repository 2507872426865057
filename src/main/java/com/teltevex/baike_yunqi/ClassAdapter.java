/*
 * Binds a list of DataBean entries to ListView rows, showing each entry's name in one TextView and
 * alternating two background selectors between even and odd positions. setData only replaces the
 * list reference, so callers call notifyDataSetChanged afterwards, as FavFragment does.
 */
package com.teltevex.baike_yunqi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ClassAdapter extends BaseAdapter {

	private Context context;
	private List<DataBean> items;
	private LayoutInflater inflater;

	public void setData(List<DataBean> items) {
		this.items = items;
	}

	public List<DataBean> getData() {
		return items;
	}

	public ClassAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list shows as empty, so setData(null) is accepted.
		return items != null ? items.size() : 0;
	}

	@Override
	public DataBean getItem(int position) {
		// An out-of-range position or a null list gives null instead of throwing.
		try {
			if (items != null)
				return items.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so click handlers rely on the position.
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is given. Its TextView is cached in a
		// ViewHolder tag so later calls skip findViewById.
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = inflater.inflate(R.layout.list_item, null);
			holder.tv_title = contentView.findViewById(R.id.tv_title);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		DataBean item = getItem(position);
		String text = item.getCname();
		// An empty name clears a recycled view's previous text.
		if (!TextUtils.isEmpty(text))
			holder.tv_title.setText(text);
		else
			holder.tv_title.setText("");
		// Positions 0 and 2 get ca_list_selector1, while 1 and 3 get ca_list_selector2. The
		// background is set on every call because recycled views keep their old one.
		if (position % 2 == 0) {
			contentView
					.setBackgroundResource(R.drawable.ca_list_selector1);
		} else {
			contentView
					.setBackgroundResource(R.drawable.ca_list_selector2);
		}

		return contentView;
	}

	class ViewHolder {

		TextView tv_title;

	}
}
