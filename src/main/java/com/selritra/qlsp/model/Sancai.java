/*
 * Holder for one 三才 row, which XmpdService reads field by field to build its analysis text.
 */
package com.selritra.qlsp.model;

public class Sancai {
	private String content;
	private String yy;
	/**
	 * In that text jx goes in parentheses after the 三才 title, jx1 after the jcy text and jx3 after
	 * the rjgx text.
	 */
	private String jx;
	private String jcy;
	private String jx1;
	private String cgy;
	private String rjgx;
	private String jx3;
	private String xg;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getYy() {
		return yy;
	}

	public void setYy(String yy) {
		this.yy = yy;
	}

	public String getJx() {
		return jx;
	}

	public void setJx(String jx) {
		this.jx = jx;
	}

	public String getJcy() {
		return jcy;
	}

	public void setJcy(String jcy) {
		this.jcy = jcy;
	}

	public String getJx1() {
		return jx1;
	}

	public void setJx1(String jx1) {
		this.jx1 = jx1;
	}

	public String getCgy() {
		return cgy;
	}

	public void setCgy(String cgy) {
		this.cgy = cgy;
	}

	public String getRjgx() {
		return rjgx;
	}

	public void setRjgx(String rjgx) {
		this.rjgx = rjgx;
	}

	public String getJx3() {
		return jx3;
	}

	public void setJx3(String jx3) {
		this.jx3 = jx3;
	}

	public String getXg() {
		return xg;
	}

	public void setXg(String xg) {
		this.xg = xg;
	}
}
