/*
 * Holds the SDK config that Gson fills from the asset JSON by field name; a key missing from the
 * JSON leaves false, 0 or null, and only the exit-ad switch and the game list have getters.
 */
package com.teltetec.sdk.vo;

/**
 * The SDK's config; the field names are the JSON keys.
 */
public class ConfigDataVo {

	private boolean exitadOn;
	private boolean splashOn;
	private long splashTime;
	private GameInfoItemVo[] gameInfoItemVoList;

	public boolean isExitadOn() {
		return exitadOn;
	}

	public void setExitadOn(boolean exitadOn) {
		this.exitadOn = exitadOn;
	}

	public void setSplashOn(boolean splashOn) {
		this.splashOn = splashOn;
	}

	public void setSplashTime(long splashTime) {
		this.splashTime = splashTime;
	}

	public GameInfoItemVo[] getGameInfoItemVoList() {
		return gameInfoItemVoList;
	}

	public void setGameInfoItemVoList(GameInfoItemVo[] gameInfoItemVoList) {
		this.gameInfoItemVoList = gameInfoItemVoList;
	}
}
