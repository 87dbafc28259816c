// Stand-in for Unity's UnityPlayer (the Unity engine is not part of this project).
// UnitySendMessage prints each message and keeps it, in order, in sentMessages.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
	public static Activity currentActivity;

	/** Every message sent to Unity, oldest first: {gameObject, method, message}. */
	public static final List<String[]> sentMessages = Collections.synchronizedList(new ArrayList<String[]>());

	/**
	 * Unity invokes method on the named object; this only prints and records.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
		sentMessages.add(new String[] { gameObject, method, message });
	}
}
