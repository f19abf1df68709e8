package com.vellalin.error;

/** The back end's error code and message. */
public class VellalinError extends Exception {

	public VellalinError(int errorCode, String errorMessage) {
		super(errorCode + ": " + errorMessage);
	}

	public String getMErrorMessage() {
		return getMessage();
	}
}
