// Stand-in for the Umeng share SDK's platform enum, for tests and local runs; not the vendor's code.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Only six platforms here; the Umeng SDK's SHARE_MEDIA has more, among them SMS and EMAIL.
	 */
	WEIXIN, WEIXIN_CIRCLE, SINA, TENCENT, QZONE, QQ
}
