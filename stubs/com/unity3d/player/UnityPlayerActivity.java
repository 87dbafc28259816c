// Stand-in for Unity's UnityPlayerActivity (the Unity engine is not part of this project).
// It only records the running activity, as Unity's own does, so the game's calls find it.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Unlike Unity's, it creates no player view.
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
