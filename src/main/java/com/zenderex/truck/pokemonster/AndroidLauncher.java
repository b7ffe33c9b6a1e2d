/*
 * Android activity that hosts the libGDX game and answers the game's platform callbacks. Scores
 * and leaderboards go through Google Play Games, interstitials through AdMob and Chartboost, and
 * the more-games link through RevMob. onCreate builds the game view, then creates the Games helper
 * and ad managers according to boolean resources, and preloads ads only when a network is present.
 * Changes to game state are posted to the libGDX thread with Gdx.app.postRunnable, while ad calls
 * run on the UI thread. A score saved while signed out is held in score until sign-in succeeds.
 */
package com.zenderex.truck.pokemonster;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.GameHelper;
import com.zenderex.truck.InterfaceListener;
import com.zenderex.truck.Main;

public class AndroidLauncher extends AndroidApplication implements
		InterfaceListener, GameHelper.GameHelperListener {

	/**
	 * Created only when the connect_games resource is true, which is why calls on it sit behind
	 * that flag.
	 */
	protected GameHelper mHelper;
	/**
	 * Set by showLeaders so the next successful sign-in opens the leaderboard; cleared after
	 * either sign-in outcome.
	 */
	boolean showLeaderboard;
	AdmobManager admob;
	RevmobManager revmob;
	Main app;
	private ChartboostManager cb;

	/**
	 * Score waiting to be submitted; 0 means none is pending.
	 */
	int score = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		app = new Main(this);
		// The libGDX view goes into the R.id.app container created by setContentView.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
				cfg.useImmersiveMode = true;
				((ViewGroup) findViewById(R.id.app)).addView(initializeForView(
						app, cfg));
			}
		});

		// create helper
		if (getResources().getBoolean(R.bool.connect_games)) {
			mHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
			mHelper.enableDebugLog(false);
			mHelper.setup(this);
			// no automatic sign-in; the user starts it
			mHelper.setMaxAutoSignInAttempts(0);
		}

		if (getResources().getBoolean(R.bool.show_admob)) {
			admob = new AdmobManager(this, getResources().getBoolean(
					R.bool.admob_test));
			admob.setInterstitialAdUnit(getString(R.string.admob_interstitial));
		}

		revmob = new RevmobManager();
		cb = new ChartboostManager(this, getString(R.string.chartboost_appid),
				getString(R.string.chartboost_appsign));
		// Preloading happens only if a network exists at start; later show requests still create
		// ads on demand.
		if (isNetworkConnected()) {
			if (admob != null)
				admob.createInterstitial();
			if (revmob != null)
				revmob.startSession(this);
			if (cb != null)
				cb.createInterstitial("Default");
		}
	}

	@Override
	public void onSignInSucceeded() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				app.setSigned(true);
			}
		});
		// Submits a score held from an earlier signed-out saveScore call.
		if (score > 0)
			saveScore(score);
		score = 0;
		if (showLeaderboard) {
			// 9999 is the request code; the result comes back through onActivityResult to the
			// helper.
			startActivityForResult(
					Games.Leaderboards
							.getLeaderboardIntent(mHelper.getApiClient(),
									getString(R.string.leaderboard)),
					9999);
		}
		showLeaderboard = false;
		// Fetches the player's all-time public score and passes its raw value to the game's
		// saveScore on the render thread. Nothing is passed when the status is not OK or the
		// player has no score.
		Games.Leaderboards
				.loadCurrentPlayerLeaderboardScore(mHelper.getApiClient(),
						getString(R.string.leaderboard),
						LeaderboardVariant.TIME_SPAN_ALL_TIME,
						LeaderboardVariant.COLLECTION_PUBLIC)
				.setResultCallback(
						new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
							public void onResult(
									final Leaderboards.LoadPlayerScoreResult scoreResult) {
								if (scoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
									if (scoreResult.getScore() != null)
										Gdx.app.postRunnable(new Runnable() {
											@Override
											public void run() {
												app.saveScore((int) scoreResult
														.getScore()
														.getRawScore());
											}
										});
								}
							}
						});
	}

	@Override
	public void onSignInFailed() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				app.setSigned(false);
			}
		});
		showLeaderboard = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (getResources().getBoolean(R.bool.connect_games)) {
			mHelper.onStart(this);
		}
		cb.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (getResources().getBoolean(R.bool.connect_games)) {
			mHelper.onStop();
		}
		cb.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (getResources().getBoolean(R.bool.connect_games)) {
			mHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		if (admob != null && admob.getBanner() != null)
			admob.getBanner().destroy();
		cb.onDestroy();
		super.onDestroy();
	}

	void log(Object o) {
		Log.d("@", String.valueOf(o));
	}

	/**
	 * Points are stored first: if the client is not connected the value waits for
	 * onSignInSucceeded, and if it is connected the score is submitted and cleared.
	 */
	@Override
	public void saveScore(int points) {
		score = points;
		if (getResources().getBoolean(R.bool.connect_games)
				&& mHelper.getApiClient().isConnected()) {
			Games.Leaderboards.submitScore(mHelper.getApiClient(),
					getString(R.string.leaderboard), points);
			score = 0;
		}
	}

	@Override
	public void signIn() {
		if (getResources().getBoolean(R.bool.connect_games)) {
			mHelper.beginUserInitiatedSignIn();
		}
	}

	@Override
	public void signOut() {
		if (getResources().getBoolean(R.bool.connect_games)) {
			mHelper.signOut();
			// Reuses the failure handler to mark the game signed out and drop any pending
			// leaderboard request.
			onSignInFailed();
		}
	}

	@Override
	public void showLeaders() {
		if (getResources().getBoolean(R.bool.connect_games)) {
			// When already connected, the success handler runs at once and opens the leaderboard.
			// Otherwise sign-in starts and its success callback opens it.
			showLeaderboard = true;
			if (mHelper.getApiClient().isConnected())
				onSignInSucceeded();
			else
				mHelper.beginUserInitiatedSignIn();
		}
	}

	@Override
	public void showMoregame() {
		if (getResources().getBoolean(R.bool.show_revmob_link)) {
			revmob.openLink();
		}
	}

	/**
	 * Count non-forced interstitial requests to each network since its last shown ad.
	 */
	int admobView;
	int cbView;

	@Override
	public void admobInterstitial(final boolean force) {
		if (getResources().getBoolean(R.bool.show_admob)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A forced request shows an ad at once if one is loaded; otherwise it only
					// starts loading one.
					if (force) {
						if (admob.hasInterstitial()) {
							admob.showInterstitial();
							admobView = 0;
						} else {
							admob.createInterstitial();
						}
					} else {
						// Only every second request can show an ad: calls 1 and 2 give counts 1
						// and 2, so the second call shows a loaded ad and resets to 0. If nothing
						// is loaded the count keeps growing, and the next call that finds an ad
						// shows it.
						++admobView;
						if (admobView >= 2 && admob.hasInterstitial()) {
							admob.showInterstitial();
							admobView = 0;
						} else {
							admob.createInterstitial();
						}
					}
				}
			});
		}
	}

	@Override
	public void chartboostInterstitial(final boolean force) {
		if (getResources().getBoolean(R.bool.show_chartboost)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (force) {
						if (cb.hasInterstitial("Default")) {
							cb.showInterstitial("Default");
							cbView = 0;
						} else {
							cb.createInterstitial("Default");
						}
					} else {
						++cbView;
						// Same scheme as AdMob, but the threshold is the third request.
						if (cbView >= 3 && cb.hasInterstitial("Default")) {
							cb.showInterstitial("Default");
							cbView = 0;
						} else {
							cb.createInterstitial("Default");
						}
					}
				}
			});
		}
	}

	@Override
	public void exitApp() {
		// Removing the delegate first means closing this interstitial starts no new cache request.
		// The app exits here only when no ad is ready.
		if (cb.hasInterstitial("Default")) {
			cb.removeDelegate();
			cb.showInterstitial("Default");
			cbView = 0;
		} else {
			Gdx.app.exit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		cb.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		cb.onPause();
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs only when Chartboost reports it did not consume the
		// press.
		if (!cb.isBackPressed())
			super.onBackPressed();
	}

	public static final int CLIENT_GAMES = 0x1;
	public static final int CLIENT_PLUS = 0x2;
	public static final int CLIENT_ALL = 11;

	/**
	 * True when the system reports any active network; nothing further is checked.
	 */
	boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo(); 
		if (ni == null) {
			// There are no active networks.  
			return false;
		} else
			return true;
	}
}
