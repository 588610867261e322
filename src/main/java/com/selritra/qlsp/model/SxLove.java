/*
 * Holder for one 生肖 pairing row. Shengxiao1 and shengxiao2 can be set but not read back, while
 * title, content1 and content2 each have a getter and a setter.
 */
package com.selritra.qlsp.model;

public class SxLove {
	private String shengxiao1;
	private String shengxiao2;
	private String title;
	private String content1;
	private String content2;

	public void setShengxiao1(String shengxiao1) {
		this.shengxiao1 = shengxiao1;
	}

	public void setShengxiao2(String shengxiao2) {
		this.shengxiao2 = shengxiao2;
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
