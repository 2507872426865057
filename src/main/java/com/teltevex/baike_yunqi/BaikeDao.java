/*
 * Reads categories and entries from a local SQLite database and turns each row into a DataBean for
 * the list and detail screens. One shared instance holds a DBHelper, which each query creates on
 * demand from the Context it is passed. Each query then calls createDataBase and gets a readable
 * database. Every query method is synchronized on that instance and closes its cursor in finally.
 * On an exception a query drops the helper and returns null, so callers get null for failure, an
 * empty list when no rows match, and null from getContentById when no row matches.
 */
package com.teltevex.baike_yunqi;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BaikeDao {
	/**
	 * Created on the first getInstances call. The private constructor leaves that method as the
	 * only way to get an instance.
	 */
	private static BaikeDao instances;

	private BaikeDao() {

	}

	public static BaikeDao getInstances() {
		if (instances == null)
			instances = new BaikeDao();
		return instances;
	}

	/**
	 * Built from the first caller's Context and set back to null after any failure, so the next
	 * query constructs a new helper.
	 */
	private DBHelper dbHelper;
	private SQLiteDatabase db = null;

	/**
	 * Returns one DataBean per row of the class table, with only cid and name filled in. Lid and
	 * content stay unset.
	 */
	public synchronized List<DataBean> getAllClass(Context context) {
		List<DataBean> items = null;
		Cursor cur = null;
		if (dbHelper == null)
			dbHelper = new DBHelper(context);
		try {
			dbHelper.createDataBase();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "select * from class";
			cur = db.rawQuery(sql, null);
			items = new ArrayList<DataBean>();
			while (cur != null && cur.moveToNext()) {
				int id = cur.getInt(cur.getColumnIndex("cid"));
				String cname = cur.getString(cur.getColumnIndex("name"));

				DataBean mClassBean = new DataBean();
				mClassBean.setCid(id);
				mClassBean.setCname(cname);
				items.add(mClassBean);

			}
		} catch (Exception e) {
			items = null;
			e.printStackTrace();
			dbHelper = null;
		} finally {
			if (cur != null) {
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
					dbHelper = null;
				}
			}
		}
		return items;
	}

	/**
	 * Matches entries whose name contains the given text anywhere. The wildcards are added here,
	 * so "ab" is bound as "%ab%". Any % or _ in the text also acts as a wildcard, and a null name
	 * is concatenated as the text "null".
	 */
	public synchronized List<DataBean> getListByName(Context context, String name) {
		List<DataBean> items = null;
		Cursor cur = null;
		if (dbHelper == null)
			dbHelper = new DBHelper(context);
		try {
			dbHelper.createDataBase();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "select * from list where name LIKE ?";
			cur = db.rawQuery(sql, new String[] { "%" + name + "%" });
			items = new ArrayList<DataBean>();
			while (cur != null && cur.moveToNext()) {
				int cid = cur.getInt(cur.getColumnIndex("cid"));
				int lid = cur.getInt(cur.getColumnIndex("lid"));
				String cname = cur.getString(cur.getColumnIndex("name"));

				DataBean mClassBean = new DataBean();
				mClassBean.setCid(cid);
				mClassBean.setLid(lid);
				mClassBean.setCname(cname);
				items.add(mClassBean);

			}
		} catch (Exception e) {
			items = null;
			e.printStackTrace();
			dbHelper = null;
		} finally {
			if (cur != null) {
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
					dbHelper = null;
				}
			}
		}
		return items;
	}

	/**
	 * Lists the entries of one category by cid, each with cid, lid and name but no content. The
	 * int is bound as its decimal string.
	 */
	public synchronized List<DataBean> getListById(Context context, int id) {
		List<DataBean> items = null;
		Cursor cur = null;
		if (dbHelper == null)
			dbHelper = new DBHelper(context);
		try {
			dbHelper.createDataBase();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "select * from list where cid =?";
			cur = db.rawQuery(sql, new String[] { id + "" });
			items = new ArrayList<DataBean>();
			while (cur != null && cur.moveToNext()) {
				int cid = cur.getInt(cur.getColumnIndex("cid"));
				int lid = cur.getInt(cur.getColumnIndex("lid"));
				String cname = cur.getString(cur.getColumnIndex("name"));

				DataBean mClassBean = new DataBean();
				mClassBean.setCid(cid);
				mClassBean.setLid(lid);
				mClassBean.setCname(cname);
				items.add(mClassBean);

			}
		} catch (Exception e) {
			items = null;
			e.printStackTrace();
			dbHelper = null;
		} finally {
			if (cur != null) {
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
					dbHelper = null;
				}
			}
		}
		return items;
	}

	/**
	 * Fetches the entries whose lid appears in ids. A null or empty list returns null before any
	 * query runs, and FavFragment treats that null as having no favourites.
	 */
	public synchronized List<DataBean> getListByIds(Context context,
			List<Integer> ids) {
		List<DataBean> items = null;
		Cursor cur = null;
		if (dbHelper == null)
			dbHelper = new DBHelper(context);
		try {
			dbHelper.createDataBase();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sid = "";
			if (ids != null && ids.size() > 0) {
				// Joins the ids with commas and leaves no trailing comma, so [3, 8, 12] gives
				// "3,8,12" inside the IN clause.
				for (int i = 0; i < ids.size(); i++) {
					int id = ids.get(i);
					if (i == ids.size() - 1)
						sid += id;
					else
						sid += id + ",";
				}
			}
			// This return still runs the finally block, which finds no cursor to close yet.
			if (TextUtils.isEmpty(sid))
				return null;
			String sql = "select * from list where lid in (" + sid + ")";
			cur = db.rawQuery(sql, null);
			items = new ArrayList<DataBean>();
			while (cur != null && cur.moveToNext()) {
				int cid = cur.getInt(cur.getColumnIndex("cid"));
				int lid = cur.getInt(cur.getColumnIndex("lid"));
				String cname = cur.getString(cur.getColumnIndex("name"));

				DataBean mClassBean = new DataBean();
				mClassBean.setCid(cid);
				mClassBean.setLid(lid);
				mClassBean.setCname(cname);
				items.add(mClassBean);

			}
		} catch (Exception e) {
			items = null;
			e.printStackTrace();
			dbHelper = null;
		} finally {
			if (cur != null) {
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
					dbHelper = null;
				}
			}
		}
		return items;
	}

	/**
	 * Loads one entry by lid, and this is the only method that reads the content column. If
	 * several rows match, only the first is used.
	 */
	public synchronized DataBean getContentById(Context context, int id) {
		DataBean bean = null;
		Cursor cur = null;
		if (dbHelper == null)
			dbHelper = new DBHelper(context);
		try {
			dbHelper.createDataBase();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "select * from list where lid =?";
			cur = db.rawQuery(sql, new String[] { id + "" });
			if (cur != null && cur.moveToNext()) {
				int cid = cur.getInt(cur.getColumnIndex("cid"));
				int lid = cur.getInt(cur.getColumnIndex("lid"));
				String cname = cur.getString(cur.getColumnIndex("name"));
				String content = cur.getString(cur.getColumnIndex("content"));
				bean = new DataBean();
				bean.setCid(cid);
				bean.setLid(lid);
				bean.setContent(content);
				bean.setCname(cname);
			}
		} catch (Exception e) {
			bean = null;
			e.printStackTrace();
			dbHelper = null;
		} finally {
			if (cur != null) {
				try {
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
					dbHelper = null;
				}
			}
		}

		return bean;
	}

}
