/*
 * Holder for one character as BihuaDao.query returns it, with jt, ht, py and bh filled there. The
 * name-grid code sets wx afterwards from the stroke count.
 */
package com.selritra.qlsp.model;

public class HanZi {
	private String jt;
	private String ht;
	private String py;
	private int bh;
	private String wx;

	public String getJt() {
		return jt;
	}

	public void setJt(String jt) {
		this.jt = jt;
	}

	public String getHt() {
		return ht;
	}

	public void setHt(String ht) {
		this.ht = ht;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	public int getBh() {
		return bh;
	}

	public void setBh(int bh) {
		this.bh = bh;
	}

	public String getWx() {
		return wx;
	}

	public void setWx(String wx) {
		this.wx = wx;
	}
}
