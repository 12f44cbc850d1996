package com.b.b.layout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Loads the audio files named in a text asset list, then plays them by numeric id through the
 * enabled flags.
 */
public class SoundPlayer extends ResourceLoader {
    public static boolean musicEnabled = true;
    public static boolean soundEnabled = true;
    private final int soundSlots = 30;
    private final int musicSlots = 2;
    /**
     * Sound ids from the list index this array directly, so they must fall in 0..29; music ids
     * must fall in 0..1.
     */
    private Sound sounds[] = new Sound[30];
    private Music music[] = new Music[2];
    private String listPath;

    public SoundPlayer(String listAssets) {
        listPath = listAssets;
        preload();
    }

    // Each line of the list reads "id,type,path"; type "music" marks a music track.
    private void preload() {
        BufferedReader br = null;
        try {
            // Runs from the constructor and only queues each file on the loader; loadAll later
            // fetches the loaded objects.
            br = new BufferedReader(new InputStreamReader(Gdx.files.internal(listPath).read()), 64);
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                int position = 0;
                // Every line must hold at least three comma-separated fields and a numeric id; a
                // blank or short line throws and the catch reports it and ends the whole pass.
                line = line.substring(position);
                line = line.trim();
                String[] split = line.split(",");
                int id = Integer.parseInt(split[position]);
                String type = split[1];
                String path = split[2];
                // Any type other than exactly "music" is treated as a sound.
                if ((type.equals("music") ? 1 : 0) == 0) {
                    load(split[2], Sound.class);
                } else {
                    load(split[2], Music.class);
                }
            }
            br.close();
        } catch (Exception e) {
            Gdx.app.error("SoundPlayer", "Couldn't queue the sounds listed in " + listPath, e);
        } finally {
            StreamUtils.closeQuietly(br);
        }
    }

    @Override
    public void loadAll() {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(Gdx.files.internal(listPath).read()), 64);
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                int position = 0;
                line = line.substring(position);
                line = line.trim();
                String[] split = line.split(",");
                int id = Integer.parseInt(split[position]);
                String type = split[1];
                String path = split[2];
                if ((type.equals("music") ? 1 : 0) == 0) {
                    // Sounds come from the loader's cache, so they are only available once the
                    // files queued by preload have finished loading.
                    sounds[id] = get(path, Sound.class);
                } else {
                    // Music is opened straight from the file rather than through the loader, so
                    // each track is a separate object created on every call; the one before it is
                    // released.
                    if (music[id] != null) {
                        music[id].dispose();
                    }
                    music[id] = Gdx.audio.newMusic(Gdx.files.internal(path));
                }
            }
            br.close();
        } catch (Exception e) {
            Gdx.app.error("SoundPlayer", "Couldn't load the sounds listed in " + listPath, e);
        } finally {
            StreamUtils.closeQuietly(br);
        }
    }

    /**
     * The track loops until stopMusic is called; with music disabled nothing starts.
     */
    public void playMusic(int id) {
        if (musicEnabled) {
            music[id].setLooping(true);
            music[id].play();
        }
    }

    public void playSound(int id) {
        if (soundEnabled) {
            // An id whose slot was never filled throws here.
            sounds[id].play(1.0f);
        }
    }

    public void stopMusic(int id) {
        music[id].stop();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Sounds, then the music created in loadAll, are released.
        for (int i = 0; i < 30; i++) {
            if (sounds[i] != null) {
                sounds[i].dispose();
            }
        }
        for (int i = 0; i < 2; i++) {
            if (music[i] != null) {
                music[i].dispose();
            }
        }
    }
}
