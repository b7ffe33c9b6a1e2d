/*
 * Robolectric tests of AdmobManager and ChartboostManager on a throwaway Activity. The SDK classes
 * post their load results to the main looper, so each test asserts once before and once after
 * idling it, to tell what happens at once from what waits for a load. The Chartboost test reads
 * the manager's private delegate by reflection and feeds it SDK events by hand.
 */
package com.zenderex.truck.pokemonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void bannerShowsContainerOnceLoaded() {
		FrameLayout container = new FrameLayout(activity);
		container.setId(R.id.app);
		// Hidden first, so the test shows that the manager reveals it only after the banner loads.
		container.setVisibility(View.GONE);
		activity.setContentView(container);
		AdmobManager admob = new AdmobManager(activity, false);
		admob.createBanner("banner", R.id.app);
		assertSame(admob.getBanner(), container.getChildAt(0));
		assertEquals(View.GONE, container.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, container.getVisibility());
	}

	@Test
	public void testDeviceHashIsZeroPaddedUpperCaseHex() {
		assertEquals("0AA79371C67BC64EDEE5FADF61B6DE63", new AdmobManager(activity, false).MD5("device5"));
	}

	@Test
	public void chartboostReportsNoAdBeforeInitializeAndRetriesFailedLoads() throws Exception {
		ChartboostManager cb = new ChartboostManager(activity, "app", "signature");
		shadowOf(Looper.getMainLooper()).idle();
		Field field = ChartboostManager.class.getDeclaredField("delegate");
		field.setAccessible(true);
		ChartboostDelegate delegate = (ChartboostDelegate) field.get(cb);
		// A failed load should make the manager cache again, and that cache lands on idle; even
		// so, the manager reports no ad until didInitialize.
		delegate.didFailToLoadInterstitial("Default", CBError.CBImpressionError.INTERNAL);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Chartboost.hasInterstitial("Default"));
		assertFalse(cb.hasInterstitial("Default"));
		delegate.didInitialize();
		assertTrue(cb.hasInterstitial("Default"));
	}
}
