/*
 * Holder for one row that QlpdbhDao returns; of its values only intro can be read back.
 */
package com.selritra.qlsp.model;

public class Qlpdbh {
	private String id;
	private String bihua;
	private String intro;

	public void setId(String id) {
		this.id = id;
	}

	public void setBihua(String bihua) {
		this.bihua = bihua;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
