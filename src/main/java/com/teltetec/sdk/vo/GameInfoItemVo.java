/*
 * Describes one game offered in the exit dialog; the dialog shows appName and opens googlePlayUrl
 * when the store app is installed, noGooglePlayUrl when it is not.
 */
package com.teltetec.sdk.vo;

/**
 * One promoted game; the field names are the JSON keys.
 */
public class GameInfoItemVo {

	private String appName;
	private String packageName;
	private String googlePlayUrl;
	private String noGooglePlayUrl;
	private String imgUrl;
	/**
	 * Relative chance in pickGame: next to a game of weight 1, weight 3 is picked three times in
	 * four; a weight of 0 is never picked.
	 */
	private int weight;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getGooglePlayUrl() {
		return googlePlayUrl;
	}

	public void setGooglePlayUrl(String googlePlayUrl) {
		this.googlePlayUrl = googlePlayUrl;
	}

	public String getNoGooglePlayUrl() {
		return noGooglePlayUrl;
	}

	public void setNoGooglePlayUrl(String noGooglePlayUrl) {
		this.noGooglePlayUrl = noGooglePlayUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
