/*
 * Robolectric tests for the app's launch activity and its network check. Each test sets the Wi-Fi
 * and mobile entries of the connectivity service and launches whatever activity the package's
 * launch intent names. It then reads the next started activity from that activity's shadow. An
 * online launch must start MainActivity and finish. An offline launch must show a dialog whose
 * positive button starts Startup and whose negative button finishes without starting anything.
 */
package com.talvotia.funnymouth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	// A phone names its networks; Robolectric's default ones have no type name.
	private void network(int type, String name, boolean connected) {
		// Only the state varies between calls; subtype 0 and available true are the same for every
		// network.
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", name);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(type, info);
	}

	private void networks(boolean wifi, boolean mobile) {
		network(ConnectivityManager.TYPE_WIFI, "WIFI", wifi);
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", mobile);
	}

	// Starts the app as a launcher does: the package's launch intent, resolved by the PackageManager.
	private Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Class.forName loads the component the launch intent names, and asSubclass throws
		// ClassCastException if that class is not an Activity; a package with no launcher entry
		// gives a null intent and a NullPointerException here.
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	private Intent nextStarted(Activity activity, Class<?> expected) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void launchOnWifiOpensMainActivity() throws Exception {
		networks(true, false);
		Activity startup = launch();
		Intent next = nextStarted(startup, MainActivity.class);
		assertTrue(startup.isFinishing());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertNotNull(main.findViewById(R.id.start));
	}

	@Test
	public void mobileAloneCountsAsOnline() throws Exception {
		networks(false, true);
		nextStarted(launch(), MainActivity.class);
	}

	@Test
	public void offlineOffersRetryAndExit() throws Exception {
		networks(false, false);
		Activity startup = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet connection unavailable", shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(startup).getNextStartedActivity());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog posts the button's listener call to the main looper, so the looper is idled
		// before the test checks what was started.
		shadowOf(Looper.getMainLooper()).idle();
		nextStarted(startup, Startup.class);
		assertTrue(startup.isFinishing());

		// The network entries are unchanged, so the second launch is offline too; it checks the
		// negative button, which must finish the activity without starting anything.
		Activity again = launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
