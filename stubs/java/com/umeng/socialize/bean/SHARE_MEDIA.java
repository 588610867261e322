/*
 * Stand-in for the Umeng social share SDK, which is not served here: the platforms the screens
 * name.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, TENCENT, SINA, QZONE, EMAIL, DOUBAN
}
