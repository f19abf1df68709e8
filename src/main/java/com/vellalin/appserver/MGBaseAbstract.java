/*
 * Keeps one shared SDK object. getInstance builds it with the class's no-argument constructor when
 * there is none yet or the current one is of another class, and every call overwrites its
 * activity, appKey and secret.
 */
package com.vellalin.appserver;

import android.app.Activity;

public abstract class MGBaseAbstract {

	private static MGBaseAbstract instance;

	protected Activity activity;

	protected String appKey;

	protected String secret;

	/** One instance of the class, kept with the latest activity and keys. */
	public static synchronized MGBaseAbstract getInstance(Class<? extends MGBaseAbstract> clazz,
			Activity activity, String appKey, String secret) throws InstantiationException, IllegalAccessException {
		if (!clazz.isInstance(instance))
			instance = clazz.newInstance();
		instance.activity = activity;
		instance.appKey = appKey;
		instance.secret = secret;
		return instance;
	}
}
