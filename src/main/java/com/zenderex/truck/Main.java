/*
 * A game listener that only records state: the InterfaceListener given at construction, and signed
 * and score, which setSigned and saveScore overwrite unchecked.
 */
package com.zenderex.truck;

import com.badlogic.gdx.ApplicationAdapter;

/**
 * The game. The launcher calls setSigned and saveScore on the game's thread.
 */
public class Main extends ApplicationAdapter {
	public final InterfaceListener listener;
	public boolean signed;
	public int score;

	public Main(InterfaceListener listener) {
		this.listener = listener;
	}

	public void setSigned(boolean signed) {
		this.signed = signed;
	}

	public void saveScore(int score) {
		this.score = score;
	}
}
