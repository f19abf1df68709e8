/*
 * Runs the extension's functions inside Robolectric against a Backend on loopback port 8080. setUp
 * builds an activity, creates a context and attaches a status listener that logs each event with
 * its code as tag and its level as message, so await can poll ShadowLog for a function's callback.
 * Tests call functions by name, fill and click the sign-in form through its child views, and clear
 * the log between steps so each await sees only the newest event.
 */
package com.vellalin.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.vellalin.ane.context.VellalinFREExtension;

import com.vellalin.data.VellalinControl;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class VellalinFREExtensionTest {

	/**
	 * Child indices in the login form: the name and password fields sit at 0 and 1, then the
	 * buttons follow in the order mgLogin adds them.
	 */
	private static final int SIGN_IN = 2, REGISTER = 3, CANCEL = 4;

	/**
	 * Reassigned in payCompletesOnlyOncePaid, so tearDown stops whichever Backend was started
	 * last.
	 */
	private Backend backend = new Backend();

	private Activity activity;

	private FREContext context;

	private ViewGroup form;

	@Before
	public void setUp() throws Exception {
		backend.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREExtension extension = new VellalinFREExtension();
		extension.initialize();
		context = extension.createContext("");
		context.attach(activity, new FREContext.StatusEventListener() {
			@Override
			public void onStatusEvent(String code, String level) {
				Log.i(code, level);
			}
		});
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private void call(String name, String... values) {
		FREObject[] args = new FREObject[values.length];
		for (int i = 0; i < values.length; i++)
			args[i] = FREObject.newObject(values[i]);
		context.getFunctions().get(name).call(context, args);
	}

	private static String await(String tag) throws InterruptedException {
		// Polls every 50 ms for up to 100 tries, about 5 s. If the tag never shows, get(0) on the
		// empty list throws and fails the test.
		for (int i = 0; i < 100 && ShadowLog.getLogsForTag(tag).isEmpty(); i++)
			Thread.sleep(50);
		// Only the first entry is read, which is why tests clear the log before awaiting a tag a
		// second time.
		return ShadowLog.getLogsForTag(tag).get(0).msg;
	}

	private Dialog signIn(String password, int button) {
		call("VellalinLoginFunction", "key", "secret");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The content view's first child is the form layout.
		form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("alice");
		((EditText) form.getChildAt(1)).setText(password);
		form.getChildAt(button).performClick();
		return dialog;
	}

	private String register() throws InterruptedException {
		// Backend signs a newly registered user in at once, so registering also yields the login
		// callback.
		signIn("secret1", REGISTER);
		String event = await("VellalinLoginFunction_Callback");
		ShadowLog.clear();
		return event;
	}

	@Test
	public void initReportsTheStartThenTheControlReadsItBack() throws Exception {
		assertEquals(8, context.getFunctions().size());
		call("VellalinInitFunction", "key", "secret");
		assertEquals("", await("VellalinInitFunction_Callback"));
		VellalinControl control = VellalinControl.getInstance(activity, "key", "secret");
		Map<String, Object> params = new HashMap<String, Object>();
		// Backend names each game after an app id that reported its start, so game key shows the
		// start was sent with app id key; the gift list adds its prefix to the same ids.
		assertEquals("game key", control.gameList("/game/list", params).get(0).name);
		assertEquals("新手礼包 game key", control.giftList("/gift/list", params).get(0).name);
		assertEquals("1.0", control.checkVersionUpdate("/version").version);
		// Backend answers an unknown path with 404 and an empty body, which the control is
		// expected to turn into null.
		assertNull(control.giftList("/no/such/path", params));
	}

	@Test
	public void registerThenSignIn() throws Exception {
		// The first user gets mid 1000, because Backend uses 1000 plus the number of users before
		// the new one; the token is a random UUID of hex digits and dashes.
		assertTrue(register().matches("mid=1000,token=[-0-9a-f]+,username=alice"));
		Dialog dialog = signIn("secret1", SIGN_IN);
		assertTrue(await("VellalinLoginFunction_Callback").startsWith("mid=1000,token="));
		// Runs queued main-thread work before checking that the dialog is gone.
		Robolectric.flushForegroundThreadScheduler();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void wrongPasswordKeepsTheDialogUntilCancel() throws Exception {
		register();
		Dialog dialog = signIn("wrong", SIGN_IN);
		// Backend's code 1 and message come back as 1: message, the text VellalinError builds,
		// after the onVellalinError: prefix.
		assertEquals("onVellalinError:1: wrong user name or password", await("VellalinError"));
		assertTrue(dialog.isShowing());
		// Cancel is expected to close the dialog with a toast and no login callback.
		form.getChildAt(CANCEL).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("取消登陆", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("VellalinLoginFunction_Callback").isEmpty());
	}

	@Test
	public void userInfoThenSignOut() throws Exception {
		register();
		call("VellalinGetuserinfoFunction");
		assertEquals("username=alice", await("VellalinGetuserinfoFunction_Callback"));
		ShadowLog.clear();
		// Signing out is expected to clear the saved user, so the next read gives username=null.
		call("VellalinCenterFunction", "key", "secret");
		assertEquals("退出完成", await("VellalinQuitFunction_Callback"));
		call("VellalinGetuserinfoFunction");
		assertEquals("username=null", await("VellalinGetuserinfoFunction_Callback"));
	}

	@Test
	public void payCompletesOnlyOncePaid() throws Exception {
		register();
		String[] order = { "key", "secret", "", "hero", "", "s1", "extra", "", "100" };
		call("VellalinPayFunction", order);
		// The default Backend never counts an order as paid, so the first call gets code 1 and
		// unpaid.
		assertEquals("onVellaLinError:1: unpaid", await("VellalinError"));
		backend.stop();
		backend = new Backend() {
			@Override
			protected boolean paid(Map<String, String> order) {
				// Paid only for uid 1000 (the registered user's mid), sid s1 and paymoney 100.
				return "1000".equals(order.get("uid")) && "s1".equals(order.get("sid")) && "100".equals(order.get("paymoney"));
			}
		};
		backend.start();
		assertTrue(ShadowLog.getLogsForTag("VellalinPayFunction_Callback").isEmpty());
		call("VellalinPayFunction", order);
		assertEquals("支付成功", await("VellalinPayFunction_Callback"));
	}

	@Test
	public void sendCpSidSendsTheSavedMid() throws Exception {
		register();
		call("VellalinSendCpSidFunction", "key", "secret", "s7");
		assertEquals("个人信息发送成功", await("VellalinSendCpSidFunction_Callback"));
		// The test does not rely on the callback for Backend's state; it polls servers for up to 5
		// s.
		for (int i = 0; i < 100 && backend.servers.isEmpty(); i++)
			Thread.sleep(50);
		// The mid saved by registration, 1000, is expected to arrive with sid s7.
		assertEquals("s7", backend.servers.get("1000"));
	}

	@Test
	public void toolbarShowsTheUserAndDestroyRemovesIt() throws Exception {
		register();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		call("VellalinShowFunction", "key", "secret");
		assertEquals("显示悬浮窗", await("VellalinShowFunction_Callback"));
		assertEquals("alice", ((TextView) content.getChildAt(0)).getText().toString());
		call("VellalinShareFunction", "key", "secret");
		// The destroy event comes under the tag code, and removing the toolbar leaves the content
		// empty.
		assertEquals("销毁完成", await("code"));
		assertEquals(0, content.getChildCount());
	}
}
