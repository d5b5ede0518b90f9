package com.belravel.nrl.live.garremex.data;

import java.io.Serializable;

/**
 * Data class for the arbitrary game stat section
 */
public abstract class GameStatsData implements Serializable {

	private static final long serialVersionUID = 3990562164253463801L;
	
	public String gameId;
	
	/**
	 * Each subclass supplies the game id; PlaysData takes it from its Id child text.
	 */
	public GameStatsData(String gameId) {
		this.gameId = gameId;
	}

}
