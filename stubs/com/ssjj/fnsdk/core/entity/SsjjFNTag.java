// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
package com.ssjj.fnsdk.core.entity;

public class SsjjFNTag {
	public static final String FUNC_logout = "logout";
	public static final String FUNC_switchUser = "switchUser";
	public static final String FUNC_showBBS = "showBBS";
	public static final String FUNC_showGameCenter = "showGameCenter";
	public static final String FUNC_showFloatBar = "showFloatBar";
	public static final String FUNC_hideFloatBar = "hideFloatBar";
	public static final String FUNC_showUserCenter = "showUserCenter";
	public static final String FUNC_showPlatformExitDialog = "showPlatformExitDialog";
}
