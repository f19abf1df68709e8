/*
 * Sign-in failure text, either for no answer or for a thrown exception.
 */
package com.vellalin.error;

public class DialogError extends Exception {

	public DialogError(String message) {
		super(message);
	}
}
