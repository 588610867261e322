/*
 * Stand-in for the Umeng social share SDK, which is not served here.
 */
package com.umeng.socialize.controller;

public class UMWXHandler {
	public void setWXTitle(String title) {
	}

	public void setCircleTitle(String title) {
	}
}
