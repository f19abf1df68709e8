package standin;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.vellalin.ane.context.VellalinFREExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start example: the AIR runtime's part, calling what -Dcalls names ("Name,arg,arg;Name") and printing each event. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		new Backend().start();
		FREExtension extension = new VellalinFREExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.attach(Robolectric.buildActivity(Activity.class).setup().get(), new FREContext.StatusEventListener() {
			@Override
			public void onStatusEvent(String code, String level) {
				System.out.println("event " + code + " " + level);
			}
		});
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] parts = call.split(",", -1);
			FREObject[] args = new FREObject[parts.length - 1];
			for (int i = 0; i < args.length; i++)
				args[i] = FREObject.newObject(parts[i + 1]);
			System.out.println("call " + parts[0]);
			context.getFunctions().get(parts[0]).call(context, args);
			Thread.sleep(1000);
		}
		// Only the extension is disposed here; the AIR runtime also calls FREContext.dispose when
		// ActionScript disposes its ExtensionContext.
		extension.dispose();
	}
}
