/*
 * Drives UnityMainActivity under Robolectric the way a host game would: it launches it, names the
 * callback object, waits for SDK init, then signs in, reads device facts and shares a link,
 * printing the results instead of asserting them.
 */
package com.tj.union;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The host's part, as a start example: Android (Robolectric) starts UnityMainActivity, then the
 * calls that Unity's scripts make. What came back to Unity is printed by the Unity stand-in.
 * Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void run() throws Exception {
		UnityMainActivity game = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
		game.setAndroidCallbackUnityObjectName("GameRoot");
		// Init is answered from the main looper after a delay, so each pass advances Robolectric's
		// clock by 50 ms until it arrives; the loop never ends if init never succeeds.
		while (!game.GetSdkInitSucc()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		game.login();
		System.out.println("net type: " + game.getNetType() + ", android: " + game.getAndroidVersion()
				+ ", model: " + game.getModelName() + ", pid: " + game.getFnPid());
		game.shareURLToWeiXin("https://game.invalid/invite", "Join me", "A new season starts");
		// Runs whatever the share call queued on the main looper before the messages are counted.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(UnityPlayer.sentMessages.size() + " messages reached Unity");
	}
}
