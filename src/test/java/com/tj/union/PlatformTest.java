package com.tj.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.provider.Settings;

import com.ssjj.fnsdk.core.SsjjFNSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest extends BridgeTestBase {

	@After
	public void restoreSupport() {
		SsjjFNSDK.setSupportForTest("showPlatformExitDialog", null);
		SsjjFNSDK.setSupportForTest("onSaveInstanceState", null);
	}

	@Test
	public void platformScreensReachTheSdk() {
		start();
		activity.showBBS();
		activity.showGameCenter();
		activity.showFloatBar();
		activity.hideFloatBar();
		activity.showUserCenter();
		activity.showWebkefu();
		activity.showWebView("news");
		List<String> log = sdkLog();
		assertTrue(log.containsAll(Arrays.asList("showBBS", "showGameCenter", "showFloatBar", "hideFloatBar",
				"special 4399AssiSupportFunc {4399_api_assi_funcs=3001}", "special api_showWebKefu {}",
				"invoke showWebView {webType=news, fullScreen=false}")));
	}

	@Test
	public void bindInfoAnswersPhoneNoneOrError() {
		start();
		activity.logout();
		activity.senselessGetBindInfo();
		assertEquals(1, sent("OnGetBindInfoError").size());
		activity.login();
		activity.senselessGetBindInfo();
		System.setProperty("fnsdk.phone", "13800000000");
		activity.senselessGetBindInfo();
		activity.senseLessAccountSet();
		assertEquals(Arrays.asList("0", "13800000000", "13800000000"), sent("OnGetBindInfo"));
	}

	@Test
	public void supportedFunctionsAreListedForUnity() {
		start();
		activity.initSupportFuncCallBackUnity();
		String[] fields = sent("FnSdkInitSupprotFunction").get(0).split("\u0001");
		assertEquals(16, fields.length);
		assertEquals("showPlatformExitDialog", fields[10]);
		assertEquals("false", fields[11]);
		assertEquals("switchUser", fields[14]);
		assertEquals("true", fields[15]);
		assertTrue(activity.isSurportFunc("getIpInfo"));
		assertFalse(activity.isSurportFunc("showPlatformExitDialog"));
		assertTrue(activity.isSupportSpecailApi("setGameUserInfo"));
		assertFalse(activity.isSupportSpecailApi("unknownApi"));
	}

	@Test
	public void releaseRunsTheSdkExitAndFinishes() {
		start();
		activity.releaseSDKAndExitApp();
		idle();
		assertTrue(sdkLog().containsAll(Arrays.asList("exit", "share release")));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backUsesThePlatformExitDialogWhenTheSdkHasOne() {
		SsjjFNSDK.setSupportForTest("showPlatformExitDialog", true);
		start();
		activity.onBackPressed();
		idle();
		assertTrue(sdkLog().containsAll(Arrays.asList("showPlatformExitDialog", "exit")));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void checkUpdateReportsNoNewVersion() {
		start();
		activity.checkUpdate();
		assertEquals(Arrays.asList("未发现新版本"), sent("FnSdkNotNewVersion"));
	}

	@Test
	public void lifecycleIsForwardedWhenSupported() {
		start();
		controller.pause().stop();
		controller.saveInstanceState(new Bundle());
		SsjjFNSDK.setSupportForTest("onSaveInstanceState", false);
		controller.saveInstanceState(new Bundle());
		controller.destroy();
		List<String> log = sdkLog();
		assertTrue(log.containsAll(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onDestroy")));
		long saves = log.stream().filter(line -> line.startsWith("invoke onSaveInstanceState")).count();
		assertEquals(1, saves);
	}

	@Test
	public void behaviourLogsReachTheSdk() {
		start();
		activity.logLoginFinish("u1");
		activity.logSelectServer("5", "alice", "s1");
		activity.logCreateRole("u1", "alice", "s1", "Server 1");
		activity.logEnterGame("u1", "alice", "5", "s1", "Server 1");
		activity.logRoleLevel("6", "s1");
		activity.logLeftCoin("300");
		activity.logGameVipAndPower("2", "9000");
		activity.ht_upadateRole("hero", "u1", "s1");
		activity.logPayFinish("u1", "gems", "60 gems", "6", "1", "10", "p1", "gem", "s1", "hero", "r1", "9", "cb");
		assertTrue(sdkLog().containsAll(Arrays.asList("logLoginFinish u1", "logSelectServer 5,alice,s1",
				"logCreateRole u1,alice,s1,Server 1", "logEnterGame u1,alice,5,s1,Server 1", "logRoleLevel 6,s1",
				"special xk_setCoinNum {coinNum=300}", "special setGameUserInfo {vip=2, power=9000}",
				"special ht_upadateRole {roleName=hero, roleId=u1, serverId=s1}")));
		assertTrue(sdkLog().stream().anyMatch(line -> line.startsWith("invoke func_logPayFinish")));
	}

	@Test
	public void permissionsAreGrantedOrRefused() {
		start();
		String both = Manifest.permission.CAMERA + "," + Manifest.permission.RECORD_AUDIO;
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		activity.RequestPermissions("title", "tips", both);
		assertEquals(Arrays.asList("denied: " + Manifest.permission.RECORD_AUDIO), sent("OnRequestPermissionsFail"));
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		activity.RequestPermissions("title", "tips", both);
		assertEquals(1, sent("OnRequestPermissionsSucc").size());
	}

	@Test
	public void statusBarHeightIsZeroWithoutACutout() {
		start();
		activity.GetStatusBarHeight();
		assertEquals(Arrays.asList("portrait,0"), sent("OnStatusBarHeight"));
	}

	@Test
	public void statusBarHeightComesFromTheSystemWithACutout() {
		System.setProperty("fnsdk.cutout", "true");
		start();
		activity.GetStatusBarHeight();
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int height = activity.getResources().getDimensionPixelSize(id);
		assertTrue(height > 0);
		assertEquals(Arrays.asList("portrait," + height), sent("OnStatusBarHeight"));
		assertTrue(sdkLog().contains("invoke adaptCutout null"));
	}

	@Test
	public void platformValuesAndMetaData() {
		System.setProperty("fnsdk.pid", "2001");
		start();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("2001", activity.getFnPid());
		assertEquals("2001", activity.getPlatformId());
		assertEquals(activity.getRawFNPTag(), activity.getPlatformTag());
		assertEquals("a1b2c3", activity.getIMEI());
		assertNotNull(activity.getDeviceName());
		assertNotNull(activity.getFNGid());
		activity.GetMNQTag();
		assertEquals(Arrays.asList("0"), sent("OnGetMNQTag"));
		activity.getMetaData("image_server_url");
		assertEquals(Arrays.asList("image_server_url,http://127.0.0.1:18473"), sent("OnGetMetaData"));
		assertEquals("http://127.0.0.1:18473", activity.GetAppMetaData("image_server_url"));
	}
}
