/*
 * Loads assets named in a comma-separated manifest in two passes. The constructor's preload queues
 * the files of TextureAtlas, Texture and BitmapFont lines with the inherited load. loadAll rereads
 * the lines, takes those files with the inherited get and fills the name-keyed maps, building
 * sprites, animations and NumberDisplay fonts from atlases listed earlier. The getters only read
 * those maps, so manifest entries appear only after loadAll.
 */
package com.b.b.layout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class AssetRegistry extends ResourceLoader {

	private String path;
	private FileHandle file;

	/**
	 * Disposes every atlas, the empty default included, and every font, then the inherited
	 * resources.
	 */
	@Override
	public void dispose() {
		for (TextureAtlas atlas : atlases.values()) {
			atlas.dispose();
		}
		for (BitmapFont font : fonts.values()) {
			font.dispose();
		}
		super.dispose();
	}

	/**
	 * Each call builds a new Animation; the name must come from an Animation or Animation2 line.
	 */
	public Animation<Sprite> getAnimation(String name)
	{
		return animations.get(name).createAnimation();
	}

	public Animation<Sprite> getAnimationWithDuration(String name, float duration)
	{
		return animations.get(name).createAnimation(duration);
	}


	/**
	 * "sprite" selects the shared Sprite from a Texture line; any other atlas creates a new Sprite
	 * per call, and an unknown atlas or region gives null.
	 */
	public Sprite getSprite(String atlas, String name)
	{
		Sprite sprite;
		if (!atlas.equals("sprite"))
		{
			TextureAtlas textureAtlas = atlases.get(atlas);
			if (textureAtlas != null) {
				sprite = textureAtlas.createSprite(name);
			} else {
				sprite = null;
			}
		}
		else
		{
			sprite = sprites.get(name);
		}

		return sprite;
	}    

	public AssetRegistry(String theFile)
	{
		path = theFile;
		// Registered first so "default" works as an atlas column; the manifest is read here, so it
		// must exist at construction.
		atlases.put("default", defaultAtlas);
		file = Gdx.files.internal(path);
		preload(file);
	}

	@Override
	public void loadAll()
	{
		BufferedReader reader = null;
		try
		{
			// Runs only once. An exception midway leaves loaded false with partial maps and is
			// thrown on.
			if (loaded != true)
			{
				reader = new BufferedReader(new InputStreamReader(file.read()), 64);
				String str;
				str = reader.readLine();

				while (str != null)
				{
					// Columns are type,name,source,...; a blank or short line throws on a missing
					// column and fails the whole load.
					String[] parts = str.trim().split(",");

					String  assetType = parts[0];
					String  assetName = parts[1];
					String  sourceFile = parts[2];


					if (assetType.equals("TextureAtlas")) {
						atlases.put(assetName, get(sourceFile, TextureAtlas.class));

					} else if (assetType.equals("Texture")) {
						// "Texture,logo,ui.png,0,0,64,32" makes a 64 by 32 sprite at pixel 0,0 of
						// ui.png.
						int x = Integer.parseInt(parts[3]);
						int y = Integer.parseInt(parts[4]);
						int w = Integer.parseInt(parts[5]);
						int h = Integer.parseInt(parts[6]);
						Texture map = get(sourceFile, Texture.class);
						Sprite sprite = new Sprite(
								map,
								x, y,
								w, h);
						sprites.put(assetName, sprite);
					} else if (assetType.equals("BitmapFont")) {
						fonts.put(assetName, get(sourceFile, BitmapFont.class));
					} else if (parts[0].equals("Animation")) {
						// The third column names an atlas from an earlier line; then come frame
						// count, seconds per frame and region prefix.
						// "Animation,walk,hero,3,0.1,run" takes run1 to run3; count 1 takes the
						// bare prefix, and an absent region leaves a null frame.
						TextureAtlas tmp = atlases.get(parts[2]);
						int count = Integer.parseInt(parts[3]); 
						Sprite [] frames = new Sprite[count];
						if (count != 1)
						{
							for (int i = 1; i <= frames.length; i++)
							{
								frames[i - 1] = tmp.createSprite(parts[5] + i);
							}
						}
						else
						{
							frames[0] = tmp.createSprite(parts[5]);
						}

						AnimationEntry animationEntry = new AnimationEntry();
						animationEntry.frameDuration = Float.parseFloat(parts[4]);
						animationEntry.frames = frames;

						animations.put(parts[1], animationEntry);
					} else if (parts[0].equals("Animation2")) {
						// Count 3 with offset 4 takes prefix5, prefix6 and prefix7.
						TextureAtlas tmp = atlases.get(parts[2]);
						int count = Integer.parseInt(parts[3]); 
						Sprite [] frames = new Sprite[count];
						if (count != 1)
						{
							for (int i = 1; i <= frames.length; i++)
							{
								// frame numbers start after the offset given in the sixth column
								int frameNumber = Integer.valueOf(parts[6]) + i;
								frames[i - 1] = tmp.createSprite(parts[5] + frameNumber);
							}
						}
						else
						{
							frames[0] = tmp.createSprite(parts[5]);
						}
						AnimationEntry entry = new AnimationEntry();
						entry.frameDuration = Float.parseFloat(parts[4]);
						entry.frames = frames;
						animations.put(parts[1], entry);
					} else if (parts[0].equals("SpriteFont")) {
						TextureAtlas tmp = atlases.get(parts[2]);
						AtlasRegion region = tmp.findRegion(parts[3]);
						// The filter applies to the whole atlas page texture, so it changes every
						// region on that page.
						region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
						// A missing count column repeats the last value read, or 0 before any:
						// columns 5,7 give 5,7,7,7,7,7,7,7,7,7.
						int counts[] = new int[10];
						int count = 0;
						for (int i = 0; i < counts.length; i++) {
							if (parts.length > i + 6)
								count = Integer.parseInt(parts[i + 6]);
							counts[i] = count;
						}
						NumberDisplay nd = new NumberDisplay(region, counts, Integer.parseInt(parts[4]), Integer.parseInt(parts[5]));

						spriteFonts.put(parts[1], nd);
					}
					str = reader.readLine();
				}
				// Set only once every line succeeded, so a failed call repeats in full next time.
				loaded = true;

				reader.close();
			} 
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't load the assets listed in " + path, e);
		} finally {
			StreamUtils.closeQuietly(reader);
		}
	}

	/**
	 * Animation and SpriteFont lines reuse atlases, so nothing is queued for them; unmatched
	 * lines, blank ones too, pass here.
	 */
	public void preload(FileHandle theFile)
	{
		BufferedReader reader = null;
		try
		{

			reader = new BufferedReader(new InputStreamReader(theFile.read()), 64);
			String str;
			str = reader.readLine();

			while (str != null)
			{
				String[] parts = str.trim().split(",");
				if (parts[0].equals("TextureAtlas")) {
					load(parts[2], TextureAtlas.class);	
				} else if (parts[0].equals("Texture")) {
					load(parts[2], Texture.class);
				} else if (parts[0].equals("BitmapFont")) {
					load(parts[2], BitmapFont.class);
				} else if (parts[0].equals("Animation")) {
				}

				str = reader.readLine();
			}

			reader.close();
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't queue the assets listed in " + theFile, e);
		} finally {
			StreamUtils.closeQuietly(reader);
		}
	}

	public BitmapFont getFont(String name)
	{
		return fonts.get(name);
	}

	public NumberDisplay getSpriteFont(String name)
	{
		// Returns a new NumberDisplay each call; the stored one stays in the map.
		NumberDisplay nd = spriteFonts.get(name);
		nd = new NumberDisplay(nd);
		return nd;
	}


	public ScoreLabel getSpriteFontCopy(String name)
	{
		NumberDisplay nd = spriteFonts.get(name);
		// The stored NumberDisplay itself goes to the ScoreLabel.
		ScoreLabel dp = new ScoreLabel(nd);
		return dp;
	}

	/**
	 * Keyed by the manifest's name column; a repeated name replaces the earlier entry.
	 */
	private Map <String, TextureAtlas>atlases = new HashMap();
	private Map <String, Sprite> sprites = new HashMap();
	private Map <String, BitmapFont> fonts = new HashMap();
	private Map <String, NumberDisplay> spriteFonts = new HashMap();
	private Map <String, AnimationEntry> animations = new HashMap();

	private boolean loaded = false;

	TextureAtlas defaultAtlas = new TextureAtlas();

	/**
	 * Frames and timing of one Animation line; each call builds a new libGDX Animation.
	 */
	class AnimationEntry {
		Sprite[] frames;
		float frameDuration;

		Animation<Sprite> createAnimation() {
			return createAnimation(frameDuration);
		}

		Animation<Sprite> createAnimation(float duration) {
			return new Animation<Sprite>(duration, frames);
		}
	}

}
