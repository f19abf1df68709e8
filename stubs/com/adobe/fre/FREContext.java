package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/** Stand-in for the AIR runtime's FREContext. */
public abstract class FREContext {

	public interface StatusEventListener {
		void onStatusEvent(String code, String level);
	}

	private Activity activity;

	private StatusEventListener listener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/** The host's part: the activity, and who hears the status events. */
	public void attach(Activity activity, StatusEventListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public Activity getActivity() {
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		listener.onStatusEvent(code, level);
	}
}
