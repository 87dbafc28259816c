// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
package com.ssjj.fnsdk.core;

public interface SsjjFNListener {
	void onCallback(int flag, String msg, SsjjFNParams params);
}
