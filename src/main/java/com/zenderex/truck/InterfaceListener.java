/*
 * Callbacks the game calls on its platform for scores, leaderboards, sign-in, links, interstitials
 * and exit.
 */
package com.zenderex.truck;

public interface InterfaceListener {
	void saveScore(int points);
	void showLeaders();
	void showMoregame();
	void signIn();
	void signOut();
	
	void admobInterstitial(boolean force);

	void chartboostInterstitial(boolean force);
	void exitApp();
}
