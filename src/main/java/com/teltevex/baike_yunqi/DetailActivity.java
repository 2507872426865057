/*
 * Shows one entry's HTML content in a WebView and lets the user step through the entry list the
 * screen was opened with, toggle the entry's favourite state and share its title. The Intent
 * supplies the list as a serialized extra along with a starting position. pos and curLid track the
 * shown entry, and doPre and doNext change both before calling loadWeb. loadWeb redraws the
 * favourite indicator, then passes a BaikeDao lookup to TaskUtils.doAsync and fills the title and
 * WebView from the result. Favourite changes are written straight to BaikeConfig.
 */
package com.teltevex.baike_yunqi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.Callable;

public class DetailActivity extends Activity implements View.OnClickListener {
	/**
	 * pos indexes items, and curLid is the lid at that index. curLid stays 0 if the list is
	 * missing or pos is out of range.
	 */
	private int pos, curLid;
	private WebView mWebView;
	private ImageView iv_fav;
	private TextView tv_title, tv_fav;
	private View btn_pre, btn_share, btn_next;
	private List<DataBean> items;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_content);
		pos = getIntent().getIntExtra("pos", 0);
		try {
			// A missing list or a bad pos leaves curLid at 0, and the exception is caught here, so
			// loadWeb still runs with lid 0.
			items = (List<DataBean>) getIntent().getSerializableExtra("items");
			if (items != null)
				curLid = items.get(pos).getLid();
		} catch (Exception e) {
			e.printStackTrace();
		}

		btn_pre = findViewById(R.id.btn_pre);
		btn_share = findViewById(R.id.btn_share);
		btn_next = findViewById(R.id.btn_next);
		btn_pre.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title = findViewById(R.id.tv_title);
		tv_fav = findViewById(R.id.tv_fav);
		iv_fav = findViewById(R.id.iv_fav);
		View layout_fav = findViewById(R.id.layout_fav);
		layout_fav.setOnClickListener(this);
		mWebView = findViewById(R.id.mWebView);
		mWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Returning true means tapped links inside the content are not loaded into the WebView.
		mWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return true;
			}
		});
		loadWeb(curLid);
		Tool.a(this);
	}

	private void loadWeb(final int lid) {
		// The favourite indicator updates immediately, before the content arrives.
		setFav(lid);
		TaskUtils.doAsync(DetailActivity.this, "加载中...",
				new Callable<DataBean>() {

					@Override
					public DataBean call() throws Exception {
						return BaikeDao.getInstances()
								.getContentById(DetailActivity.this, lid);
					}
				}, new TaskUtils.Callback<DataBean>() {

					@Override
					public void onCallback(DataBean result) {
						if (result != null) {
							String content = result.getContent();
							String cname = result.getCname();
							if (!TextUtils.isEmpty(cname))
								tv_title.setText(cname);
							else
								tv_title.setText("");
							// Empty content keeps the previous page in the WebView while the title
							// still changes.
							if (!TextUtils.isEmpty(content)) {
								mWebView
										.loadDataWithBaseURL(null, content,
												"text/html", "utf-8", null);
							}
							// Scrolls back to the top so a newly loaded entry does not open at the
							// old scroll offset.
							mWebView.scrollTo(0, 0);
						}
					}
				}, true);
	}

	private void setFav(int lid) {
		boolean isFav = BaikeConfig.HasFav(this, lid);
		if (isFav) {
			tv_fav.setText("已收藏");
			tv_fav.setTextColor(Color.parseColor("#FF7E00"));
			iv_fav.setImageResource(R.drawable.ic_cache_p);
		} else {
			tv_fav.setText("收藏");
			tv_fav.setTextColor(Color.parseColor("#313131"));
			iv_fav.setImageResource(R.drawable.ic_cache_n);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_fav:
			// Reads the stored state rather than the label, flips it, and then redraws the
			// indicator from storage.
			boolean isFav = BaikeConfig.HasFav(getApplicationContext(), curLid);
			if (isFav) {
				BaikeConfig.removeFav(getApplicationContext(), curLid);
				Toast.makeText(getApplicationContext(), "已取消收藏",
						Toast.LENGTH_LONG).show();
			} else {
				BaikeConfig.addFav(getApplicationContext(), curLid);
				Toast.makeText(getApplicationContext(), "已添加收藏",
						Toast.LENGTH_LONG).show();
			}
			setFav(curLid);
			break;
		case R.id.btn_pre:
			doPre();
			break;
		case R.id.btn_next:
			doNext();
			break;
		case R.id.btn_share:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, tv_title.getText().toString());
			startActivity(Intent.createChooser(intent, "分享"));
			break;
		default:
			break;
		}
	}

	private void doNext() {
		if (items != null) {
			// With 5 items and pos 4, pos + 1 is 5, so the last entry shows a toast instead of
			// moving.
			if (pos + 1 < items.size()) {
				pos++;
				try {
					curLid = items.get(pos).getLid();
					loadWeb(curLid);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, "没有下一条了", Toast.LENGTH_LONG).show();
			}
		}
	}

	private void doPre() {
		if (items != null) {
			// At pos 0 the first entry shows a toast instead of moving back.
			if (pos > 0) {
				pos--;
				try {
					curLid = items.get(pos).getLid();
					loadWeb(curLid);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, "没有上一条了", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports this screen's resume to MobclickAgent, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
