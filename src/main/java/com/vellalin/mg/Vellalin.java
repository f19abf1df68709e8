/*
 * Drives the game start report, the sign-in dialog, sign-out, payment, the server id report and a
 * toolbar. Each network call builds a parameter map, runs a VellalinControl request on a new
 * thread and turns the ResponseTo into listener calls. Sign-in stores mid, username and token
 * under mg_prefix_ names in Util's preferences, logout reads them back and clears them, and the
 * toolbar shows the saved name. control() and the toolbar use the activity and keys last set
 * through getInstance, so getInstance must have run first.
 */
package com.vellalin.mg;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.common.PaymentTO;
import com.vellalin.data.VellalinControl;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.to.ResponseTo;
import com.vellalin.utils.Util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Network calls run on threads of their own, which call the listeners back. */
public class Vellalin extends MGBaseAbstract {

	/**
	 * Read from a successful sign-in's data, saved with the mg_prefix_ prefix, and removed again
	 * after a successful logout.
	 */
	private static final String[] SIGN_IN_KEYS = { "mid", "username", "token" };

	private TextView toolbar;

	private VellalinControl control() {
		// Passes the activity and keys that MGBaseAbstract.getInstance stored last.
		return VellalinControl.getInstance(activity, appKey, secret);
	}

	private static void background(Runnable runnable) {
		new Thread(runnable).start();
	}

	/** Reports the game's start; no answer gives -1. The flag is not used. */
	public void mgInit(Activity activity, boolean landscape, final MGCallbackListener listener) {
		background(new Runnable() {
			@Override
			public void run() {
				ResponseTo response = null;
				try {
					response = control().adCheck("/game/start", new HashMap<String, Object>());
				} catch (Exception e) {
					Log.e("Vellalin", "mgInit", e);
				}
				// A thrown exception and a null answer both end here as -1.
				if (response == null)
					listener.callback(-1, "no answer");
				else
					listener.callback(response.code, response.message);
			}
		});
	}

	public void mgLogin(final Activity activity, final DialogListener listener) {
		final Dialog dialog = new Dialog(activity);
		dialog.setTitle("登录");
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText username = new EditText(activity);
		username.setHint("用户名");
		layout.addView(username);
		final EditText password = new EditText(activity);
		password.setHint("密码");
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(password);
		// The order of addView fixes the form's children: name at 0, password at 1, then the
		// buttons at 2, 3 and 4.
		for (final String label : new String[] { "登录", "注册", "取消" }) {
			Button button = new Button(activity);
			button.setText(label);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Cancel sends no request; it dismisses the dialog and tells the listener on
					// the click thread.
					if ("取消".equals(label)) {
						dialog.dismiss();
						listener.onCannel();
						return;
					}
					// The text is read on the click thread before the hand-off, so the background
					// thread never touches the views.
					final Map<String, Object> params = new HashMap<String, Object>();
					params.put("username", username.getText().toString());
					params.put("password", password.getText().toString());
					background(new Runnable() {
						@Override
						public void run() {
							signIn(dialog, "注册".equals(label), params, listener);
						}
					});
				}
			});
			layout.addView(button);
		}
		dialog.setContentView(layout);
		dialog.show();
	}

	/** On an error the dialog stays. */
	private void signIn(Dialog dialog, boolean register, Map<String, Object> params, DialogListener listener) {
		try {
			// There are three outcomes. No answer gives a DialogError, a non-zero code gives a
			// VellalinError whose text is code: msg, and code 0 saves the keys and completes.
			ResponseTo response = register ? control().register("/user/register", params)
					: control().login("/user/login", params);
			if (response == null) {
				listener.onError(new DialogError("no answer"));
			} else if (response.code != 0) {
				listener.onVellalinError(new VellalinError(response.code, response.message));
			} else {
				Bundle bundle = new Bundle();
				for (String key : SIGN_IN_KEYS) {
					// A missing key or null data throws into the catch. Keys saved before that
					// stay saved; for example, mid is kept when username is missing.
					String value = response.data.getString(key);
					Util.saveValueToSharedPreferences("mg_prefix_" + key, value, activity);
					bundle.putString("mg_prefix_" + key, value);
				}
				// Dismissed only after every key is saved, so any failure leaves the dialog open
				// for another try.
				dialog.dismiss();
				listener.onComplete(bundle);
			}
		} catch (Exception e) {
			// Network and JSON failures alike become a DialogError carrying the exception's text.
			listener.onError(new DialogError(e.toString()));
		}
	}

	public void mgLogout(final Activity activity, final ServiceListener listener) {
		final Map<String, Object> params = new HashMap<String, Object>();
		// Read on the calling thread before the request starts; null when nobody is signed in.
		params.put("mid", Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity));
		params.put("token", Util.getValueFromSharedPreferencesSave("mg_prefix_token", activity));
		background(new Runnable() {
			@Override
			public void run() {
				try {
					Bundle bundle = answer(control().logout("/user/logout", params), listener);
					if (bundle != null) {
						// Cleared only after a code 0 answer, so a failed logout keeps the local
						// sign-in.
						for (String key : SIGN_IN_KEYS)
							Util.saveValueToSharedPreferences("mg_prefix_" + key, null, activity);
						// Taken from params because the saved mid was just removed.
						bundle.putString("mg_prefix_mid", (String) params.get("mid"));
						listener.onComplete(bundle);
					}
				} catch (Exception e) {
					// Exceptions are wrapped in java.lang.Error and handed to the listener rather
					// than thrown.
					listener.onError(new Error(e));
				}
			}
		});
	}

	public void mgPayment(Activity activity, final PaymentTO pto, final PaymentListener listener) {
		background(new Runnable() {
			@Override
			public void run() {
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					// getFields gives the public fields, so each PaymentTO field becomes an entry
					// of the same name, for example paymoney with "100"; unset fields map to null.
					for (Field field : PaymentTO.class.getFields())
						params.put(field.getName(), field.get(pto));
					ResponseTo response = control().requestServer("/pay/order", params);
					Bundle bundle = answer(response, listener);
					if (bundle != null) {
						// A code 0 answer without data or without state throws here and reaches
						// onError instead.
						bundle.putString("state", response.data.getString("state"));
						listener.onComplete(bundle);
					}
				} catch (Exception e) {
					listener.onError(new Error(e));
				}
			}
		});
	}

	/** A bundle for a successful answer, else null and the listener hears the error. */
	private static Bundle answer(ResponseTo response, ServiceListener listener) {
		if (response == null)
			listener.onError(new Error("no answer"));
		else if (response.code != 0)
			listener.onVellalinError(new VellalinError(response.code, response.message));
		else
			return new Bundle();
		return null;
	}

	public void mgSendCpSid(Activity activity, String mid, String sid) {
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("mid", mid);
		params.put("sid", sid);
		background(new Runnable() {
			@Override
			public void run() {
				control().fetchServerId("/game/cpsid", params);
			}
		});
	}

	/** The floating toolbar (悬浮窗) with the user name. */
	public void mgShowToolbar() {
		// Built once and placed at the top end of the content view; later calls only change its
		// text.
		if (toolbar == null) {
			toolbar = new TextView(activity);
			toolbar.setBackgroundColor(Color.DKGRAY);
			toolbar.setTextColor(Color.WHITE);
			((ViewGroup) activity.findViewById(android.R.id.content)).addView(toolbar,
					new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		}
		String username = Util.getValueFromSharedPreferencesSave("mg_prefix_username", activity);
		// With no saved name, before any sign-in or after logout, it shows Vellalin.
		toolbar.setText(username == null ? "Vellalin" : username);
	}

	public void mgDestroy(Activity activity) {
		if (toolbar != null) {
			((ViewGroup) toolbar.getParent()).removeView(toolbar);
			// Reset so that the next mgShowToolbar builds and adds a new view.
			toolbar = null;
		}
	}
}
