package com.tj.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ssjj.fnsdk.core.SsjjFNSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SignInPayTest extends BridgeTestBase {
	private static final String SEP = "\u0001";

	@After
	public void restoreSupport() {
		SsjjFNSDK.setSupportForTest("switchUser", null);
		SsjjFNSDK.setSupportForTest("logout", null);
	}

	@Test
	public void loginLogoutAndSwitchReachUnity() {
		System.setProperty("fnsdk.user", "alice");
		start();
		activity.login();
		String login = sent("LoginComplete").get(0);
		String[] fields = login.split(SEP);
		assertEquals("name = alice", fields[0]);
		assertTrue(fields[1].matches("uid = \\d+"));
		assertTrue(fields[2].startsWith("ext = ") && fields[2].length() > 10);

		activity.logout();
		assertEquals(1, sent("LoginOutSuccess").size());
		activity.logout();
		assertEquals(1, sent("LoginException").size());

		assertTrue(activity.hasSwitchUserApi());
		activity.switchUser();
		assertEquals(2, sent("LoginComplete").size());
	}

	@Test
	public void switchWithoutTheSdkSwitchLogsOutThenLogsIn() {
		start();
		activity.login();
		SsjjFNSDK.setSupportForTest("switchUser", false);
		activity.switchUser();
		assertEquals(1, sent("LoginOutSuccess").size());
		assertEquals(2, sent("LoginComplete").size());
		assertTrue(activity.hasSwitchUserApi());

		SsjjFNSDK.setSupportForTest("logout", false);
		assertFalse(activity.hasSwitchUserApi());
		activity.switchUser();
		assertEquals(2, sent("LoginComplete").size());
	}

	@Test
	public void anEmptyAccountIsALoginError() {
		System.setProperty("fnsdk.user", "");
		start();
		activity.login();
		assertEquals(1, sent("LoginError").size());
		assertTrue(sent("LoginComplete").isEmpty());
	}

	@Test
	public void onlyAPaidOrderReachesUnityWithItsCallbackInfo() {
		start();
		activity.login();
		activity.pay("gems", "60 gems", "6", "1", "10", "p1", "gem", "s1", "hero", "r1", "9", "order-1");
		assertTrue(sent("FnSdkPaySuccess").isEmpty());
		assertTrue(sdkLog().contains("pay p1 6 uid=" + sent("LoginComplete").get(0).split(SEP)[1].substring(6)));

		SsjjFNSDK.setPaidForTest(true);
		activity.payNew("u9", "gems", "60 gems", "6", "1", "10", "p1", "gem", "s1", "hero", "r1", "9", "order-2");
		assertEquals(Arrays.asList("order-2"), sent("FnSdkPaySuccess"));
	}

	@Test
	public void supportForPayFollowsTheSignIn() {
		start();
		activity.logout();
		activity.checkIsSupportPay();
		activity.login();
		activity.checkIsSupportPay();
		assertEquals(Arrays.asList("false", "true"), sent("OnCheckIsSupportPay"));
	}
}
