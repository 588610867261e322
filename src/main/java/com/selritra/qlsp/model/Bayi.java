/*
 * Holder for the values of one bayi-table row; the class offers setters alone and no getters.
 */
package com.selritra.qlsp.model;

public class Bayi {
	private String yy;
	private String jx;
	private String as;
	private String content;

	public void setYy(String yy) {
		this.yy = yy;
	}

	public void setJx(String jx) {
		this.jx = jx;
	}

	public void setAs(String as) {
		this.as = as;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
