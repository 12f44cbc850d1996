/*
 * Keeps sound and music flags and per-key score arrays in one shared instance, persisted in the
 * libGDX Preferences named by prefsName. setPrefsName must run first: it sets the store and loads
 * the flags, and every other read or write uses that name. The flag setters write and flush only
 * on a change and mirror both flags into SoundPlayer; scores reach the store only through
 * saveScores.
 */
package com.b.b.layout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;
import java.util.Map;

public class GameSettings
{
	public String prefsName;
	public static GameSettings getInstance()
	{
		if (instance == null)
		{
			instance = new GameSettings();
		}
		return instance;
	}

	private GameSettings()
	{
	}

	/**
	 * Each value is followed by a comma: {0,-1} gives "0,-1,".
	 */
	private String toCsv(int[] theScores)
	{
		StringBuffer ret = new StringBuffer();
		for (int i : theScores)
		{
			ret.append(i);
			ret.append(',');
		}
		return ret.toString();
	}


	private void readArray(String theKey, int[] theScores)
	{
		Preferences preferences = Gdx.app.getPreferences(prefsName);
		String str = preferences.getString(theKey);
		if (str != null && str.length() > 0)
		{
			// Spaces are dropped and split discards the trailing empty piece, so "0, 120," fills
			// the first two entries; extra stored values are ignored, and a non-number throws.
			String[] values = str.replaceAll(" ", "").trim().split(",");
			if (values.length > 0)
			{
				for (int i = 0; i < values.length && i < theScores.length; i++)
				{
					if (values[i].length() > 0)
					{
						theScores[i] = Integer.valueOf(values[i]);
					}
				}
			}
		}
	}

	private void loadPreferences()
	{
		Preferences preferences = Gdx.app.getPreferences(prefsName);
		soundOn = preferences.getBoolean("sound", soundOn);
		musicOn = preferences.getBoolean("music", musicOn);
		// Missing keys keep the current flags; gold goes back to 0.
		gold = preferences.getInteger("gold", 0);
		SoundPlayer.musicEnabled = musicOn;
		SoundPlayer.soundEnabled = soundOn;
		preferences = Gdx.app.getPreferences(prefsName);
	}


	public void saveScores(String key)
	{
		// The key must have been set up by initScores.
		int[] scores = levelScores.get(key);
		Preferences preferences = Gdx.app.getPreferences(prefsName);
		preferences.putString(key, toCsv(scores));
		preferences.flush();
	}

	// Creates the scores array for this level and fills it from
	// the saved preferences.
	public void initScores(String key, int maxLevel)
	{
		// maxLevel 3 gives {0,-1,-1} before saved values overwrite it; maxLevel must be at least
		// 1.
		int[] scores = new int[maxLevel];
		for (int i = 0; i < scores.length; i++)
		{
			scores[i] = -1;
		}
		scores[0] = 0;
		levelScores.put(key, scores);
		readArray(key, scores);
	}

	public void setMusic(boolean value)
	{
		if (value != musicOn)
		{
			musicOn = value;
			Preferences preferences = Gdx.app.getPreferences(prefsName);
			preferences.putBoolean("music", musicOn);
			preferences.flush();
			SoundPlayer.musicEnabled = musicOn;
			SoundPlayer.soundEnabled = soundOn;
		}
	}

	public void setSound(boolean value)
	{
		if (value != soundOn)
		{
			soundOn = value;
			Preferences preferences = Gdx.app.getPreferences(prefsName);
			preferences.putBoolean("sound", soundOn);
			preferences.flush();
			SoundPlayer.musicEnabled = musicOn;
			SoundPlayer.soundEnabled = soundOn;
		}
	}

	public boolean isMusicOn()
	{
		return musicOn;
	}

	public int[] getScores(String curLevel)
	{
		// The live array: edits reach the store only through saveScores.
		return levelScores.get(curLevel);
	}

	public void setPrefsName(String theName)
	{
		prefsName = theName;
		loadPreferences();
	}

	public boolean isSoundOn()
	{
		return soundOn;
	}

	private static GameSettings instance = null;

	public boolean soundOn = true;
	public boolean musicOn = true;

	private int gold = 0;

	private Map <String, int[]>levelScores = new HashMap();
}
