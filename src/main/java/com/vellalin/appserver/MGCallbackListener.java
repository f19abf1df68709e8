/*
 * Gets a call's result code and message; mgInit passes -1 for no answer.
 */
package com.vellalin.appserver;

public interface MGCallbackListener {

	void callback(int returnCode, String message);
}
