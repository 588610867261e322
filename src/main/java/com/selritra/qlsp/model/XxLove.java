/*
 * Holder for one 血型 pairing row. Xuexing1 and xuexing2 can be set but not read back, while title1,
 * title2 and content each have a getter and a setter.
 */
package com.selritra.qlsp.model;

public class XxLove {
	private String xuexing1;
	private String xuexing2;
	private String title1;
	private String title2;
	private String content;

	public void setXuexing1(String xuexing1) {
		this.xuexing1 = xuexing1;
	}

	public void setXuexing2(String xuexing2) {
		this.xuexing2 = xuexing2;
	}

	public String getTitle1() {
		return title1;
	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
