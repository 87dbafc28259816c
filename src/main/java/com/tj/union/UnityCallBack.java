/*
 * Holds the name of one Unity object and sends every native result to it by method name and string
 * message. Init must set the name before any Callback is useful.
 */
package com.tj.union;

import com.unity3d.player.UnityPlayer;

/**
 * Sends results to the Unity object named by Init.
 */
public class UnityCallBack {
	private static final UnityCallBack instance = new UnityCallBack();
	private String objectName;

	public static UnityCallBack getInstance() {
		return instance;
	}

	public void Init(String objectName) {
		this.objectName = objectName;
	}

	public void Callback(String method, String message) {
		UnityPlayer.UnitySendMessage(objectName, method, message);
	}
}
