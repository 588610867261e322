/*
 * Holder for one 星座 pairing row. Xingzuo1 and xingzuo2 can be set but not read back, while title,
 * content1 and content2 each have a getter and a setter.
 */
package com.selritra.qlsp.model;

public class XzLove {
	private String xingzuo1;
	private String xingzuo2;
	private String title;
	private String content1;
	private String content2;

	public void setXingzuo1(String xingzuo1) {
		this.xingzuo1 = xingzuo1;
	}

	public void setXingzuo2(String xingzuo2) {
		this.xingzuo2 = xingzuo2;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent1() {
		return content1;
	}

	public void setContent1(String content1) {
		this.content1 = content1;
	}

	public String getContent2() {
		return content2;
	}

	public void setContent2(String content2) {
		this.content2 = content2;
	}
}
