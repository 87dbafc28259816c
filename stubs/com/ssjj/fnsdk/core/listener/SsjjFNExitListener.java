// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
package com.ssjj.fnsdk.core.listener;

public interface SsjjFNExitListener {
	void onCompleted();
}
