package com.veltevan.bravelove.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

	@Test
	public void keepsTheLoginForTheNextStart() {
		Context context = RuntimeEnvironment.getApplication();
		PrefsStore.setLoginMobile(context, "13800000001");
		PrefsStore.setLoginPwd(context, "secret1");
		PrefsStore.setLoginToken(context, "token-1");
		assertEquals("13800000001", PrefsStore.getLoginMobile(context));
		assertEquals("secret1", PrefsStore.getLoginPwd(context));
		assertEquals("token-1", PrefsStore.getLoginToken(context));
	}
}
