package com.teltevex.baike_yunqi;

import java.io.Serializable;

/**
 * One category (cid, cname) or one entry (cid, lid, cname, content) of the bundled database.
 * Serializable, because lists of entries travel in an Intent.
 */
public class DataBean implements Serializable {
	private int cid, lid;
	private String cname, content;

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getLid() {
		return lid;
	}

	public void setLid(int lid) {
		this.lid = lid;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
