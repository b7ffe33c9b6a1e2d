/*
 * Robolectric tests of AndroidLauncher's ad, sign-in, leaderboard and exit paths, run against the
 * SDK classes under stubs. start builds the activity, optionally with no active network. SDK
 * callbacks posted to the main looper run only when idle() drains it, and work handed to the game
 * thread is awaited with onGameThread before app's fields are read. answerSignIn completes a
 * sign-in by returning the launcher's pending result, and best reads the player's stored
 * leaderboard score. The leaderboard map is static and may outlast a test, so scores are built as
 * best() + 1 to be sure of beating it.
 */
package com.zenderex.truck.pokemonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.revmob.ads.link.RevMobLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	static AndroidLauncher start(boolean network) {
		// The network is removed before setup(), so the launcher's start-up already sees no
		// connection.
		if (!network)
			shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
					.setActiveNetworkInfo(null);
		return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Returns once what was posted to the game's thread before has run. */
	static void onGameThread() throws InterruptedException {
		CountDownLatch ran = new CountDownLatch(1);
		Gdx.app.postRunnable(ran::countDown);
		// The ten-second bound turns a stuck game thread into a failure instead of a hang.
		assertTrue(ran.await(10, TimeUnit.SECONDS));
	}

	static void answerSignIn(AndroidLauncher launcher, int resultCode) {
		// Consumes the sign-in screen that GameHelper started; if none was started this is null
		// and the next line throws NullPointerException.
		IntentForResult signIn = shadowOf(launcher).getNextStartedActivityForResult();
		launcher.onActivityResult(signIn.requestCode, resultCode, null);
	}

	static long best() {
		// An array, so the lambda can write to it; PendingResult calls back at once, so best[0] is
		// set before the return, and a board with no score gives 0.
		long[] best = { 0 };
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(null,
				RuntimeEnvironment.getApplication().getString(R.string.leaderboard), 0, 0)
				.setResultCallback(result -> {
					if (result.getScore() != null)
						best[0] = result.getScore().getRawScore();
				});
		return best[0];
	}

	@Test
	public void startRunsGameAndRequestsAds() throws Exception {
		AndroidLauncher launcher = start(true);
		// One child: the game's view that initializeForView returned.
		assertEquals(1, ((ViewGroup) launcher.findViewById(R.id.app)).getChildCount());
		assertSame(launcher.app, Gdx.app.getApplicationListener());
		onGameThread();
		assertTrue(launcher.admob.hasInterstitial());
		assertTrue(launcher.revmob.active);
		assertTrue(Chartboost.hasInterstitial("Default"));
	}

	@Test
	public void startWithoutNetworkRequestsNoAdsAndNoLink() {
		AndroidLauncher launcher = start(false);
		idle();
		assertNull(launcher.admob.getInterstitial());
		assertNull(launcher.revmob.revmob);
		assertFalse(Chartboost.hasInterstitial("Default"));
		launcher.showMoregame();
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void signInAnsweredOkOrCancelled() throws Exception {
		AndroidLauncher launcher = start(true);
		int points = (int) best() + 1;
		// While signed out the score stays pending in launcher.score; signing in submits it,
		// clears it to 0 and passes it to the game, as the asserts below expect.
		launcher.saveScore(points);
		launcher.signIn();
		answerSignIn(launcher, Activity.RESULT_OK);
		onGameThread();
		assertTrue(launcher.app.signed);
		assertEquals(points, launcher.app.score);
		assertEquals(0, launcher.score);

		// A second sign-in answered with Cancel must turn signed back off.
		launcher.signIn();
		answerSignIn(launcher, Activity.RESULT_CANCELED);
		onGameThread();
		assertFalse(launcher.app.signed);
	}

	@Test
	public void signOutDropsPendingLeaderboard() throws Exception {
		AndroidLauncher launcher = start(true);
		launcher.signIn();
		answerSignIn(launcher, Activity.RESULT_OK);
		// Set by hand, as if a leaderboard request were waiting on the sign-in; signOut must clear
		// it.
		launcher.showLeaderboard = true;
		launcher.signOut();
		onGameThread();
		assertFalse(launcher.mHelper.getApiClient().isConnected());
		assertFalse(launcher.app.signed);
		assertFalse(launcher.showLeaderboard);
	}

	@Test
	public void saveScoreSubmitsOnlyWhileSignedIn() {
		AndroidLauncher launcher = start(true);
		int points = (int) best() + 1;
		launcher.saveScore(points);
		assertEquals(points, launcher.score);
		// Still the old best, e.g. 41 when points is 42: nothing reaches the leaderboard while
		// signed out.
		assertEquals(points - 1, best());

		launcher.signIn();
		answerSignIn(launcher, Activity.RESULT_OK);
		launcher.saveScore(points + 1);
		// Once signed in, the score is submitted at once and nothing stays pending.
		assertEquals(0, launcher.score);
		assertEquals(points + 1, best());
	}

	@Test
	public void showLeadersOpensBoardOnlyWhenSignedIn() {
		AndroidLauncher launcher = start(true);
		launcher.showLeaders();
		// Cancelling the sign-in that showLeaders started must open no board.
		answerSignIn(launcher, Activity.RESULT_CANCELED);
		assertNull(shadowOf(launcher).getNextStartedActivityForResult());

		launcher.showLeaders();
		answerSignIn(launcher, Activity.RESULT_OK);
		// 9999 is the request code the launcher uses for the board; after an OK sign-in the
		// pending request opens it.
		assertEquals(9999, shadowOf(launcher).getNextStartedActivityForResult().requestCode);

		// Already signed in, showLeaders opens the board at once, with no sign-in step.
		launcher.showLeaders();
		assertEquals(9999, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void moreGamesOpensLinkOnceSessionStarted() {
		AndroidLauncher launcher = start(true);
		// After the open, a different non-null link must be in place, so each open is followed by
		// a new link.
		RevMobLink first = launcher.revmob.link;
		launcher.showMoregame();
		assertEquals(Intent.ACTION_VIEW, shadowOf(launcher).getNextStartedActivity().getAction());
		assertNotNull(launcher.revmob.link);
		assertNotSame(first, launcher.revmob.link);
	}

	@Test
	public void admobShowsOnSecondCallOrWhenForced() {
		AndroidLauncher launcher = start(true);
		InterstitialAd ad = launcher.admob.getInterstitial();
		// The first unforced call only counts, so the loaded ad stays unshown.
		launcher.admobInterstitial(false);
		assertSame(ad, launcher.admob.getInterstitial());
		assertTrue(ad.isLoaded());

		launcher.admobInterstitial(false);
		assertSame(ad, launcher.admob.getInterstitial());
		// The second call shows it; the ad closes at once, and its reload waits on the main looper
		// until idle().
		assertFalse(ad.isLoaded());
		idle();
		assertTrue(ad.isLoaded());

		// Forced calls show whenever an ad is loaded; the second forced call comes before the
		// reload, and the same ad object loads again after idle().
		launcher.admobInterstitial(true);
		assertSame(ad, launcher.admob.getInterstitial());
		assertFalse(ad.isLoaded());
		launcher.admobInterstitial(true);
		assertSame(ad, launcher.admob.getInterstitial());
		idle();
		assertTrue(ad.isLoaded());
	}

	@Test
	public void chartboostShowsOnThirdCallOrWhenForced() {
		AndroidLauncher launcher = start(true);
		// Two unforced calls only count; the third shows the cached ad, which removes it from
		// Chartboost's cache.
		launcher.chartboostInterstitial(false);
		launcher.chartboostInterstitial(false);
		assertTrue(Chartboost.hasInterstitial("Default"));
		launcher.chartboostInterstitial(false);
		assertFalse(Chartboost.hasInterstitial("Default"));

		// With an interstitial on screen, back closes the ad instead of finishing, and the close
		// must cache a new one after idle().
		launcher.onBackPressed();
		assertFalse(launcher.isFinishing());
		idle();
		assertTrue(Chartboost.hasInterstitial("Default"));
		launcher.chartboostInterstitial(true);
		assertFalse(Chartboost.hasInterstitial("Default"));
	}

	@Test
	public void exitShowsReadyAdAndCachesNoneAfter() {
		AndroidLauncher launcher = start(true);
		// exitApp shows the ready ad instead of finishing; closing it with back must not cache
		// another.
		launcher.exitApp();
		assertFalse(Chartboost.hasInterstitial("Default"));
		assertFalse(launcher.isFinishing());
		launcher.onBackPressed();
		idle();
		assertFalse(Chartboost.hasInterstitial("Default"));
	}

	@Test
	public void exitWithNoAdReadyEndsGame() {
		AndroidLauncher launcher = start(false);
		// With no network nothing was cached, so exit finishes straight away.
		launcher.exitApp();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void backKeyWithNoAdOnScreenFinishes() {
		AndroidLauncher launcher = start(true);
		// With nothing on screen Chartboost.onBackPressed returns false, and back goes on to
		// finish the activity.
		launcher.onBackPressed();
		assertTrue(launcher.isFinishing());
	}
}
