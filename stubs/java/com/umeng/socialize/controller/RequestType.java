/*
 * Stand-in for the Umeng social share SDK, which is not served here.
 */
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
