// Stand-in for Play Games' leaderboards: the player's best score for each leaderboard is kept in this
// process instead of on a server.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	private final Map<String, Long> best = new HashMap<>();

	public static class LoadPlayerScoreResult {
		private final LeaderboardScore score;

		LoadPlayerScoreResult(LeaderboardScore score) {
			this.score = score;
		}

		public Status getStatus() {
			return new Status(GamesStatusCodes.STATUS_OK);
		}

		public LeaderboardScore getScore() {
			return score;
		}
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboard",
				leaderboardId);
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		best.merge(leaderboardId, score, Math::max);
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
			GoogleApiClient client, String leaderboardId, int span, int collection) {
		// span and collection are ignored here, while Play Games returns the score for the asked
		// time span and collection.
		Long score = best.get(leaderboardId);
		return new PendingResult<>(new LoadPlayerScoreResult(score == null ? null
				: new LeaderboardScore(score)));
	}
}
