/*
 * Builds a screen layout from a text file and lets it be adjusted by hand. load reads each line of
 * key:value pairs into a SelectableSprite through createButton and keeps them in file order in
 * buttons; render advances the tweens and draws that list. Once enableInput makes this the input
 * processor, touches select sprites, F1 and the arrow keys pick and nudge them, drags move them,
 * and S prints every sprite back in the file's own format. A touch released over a sprite with a
 * partner is reported to the listener.
 */
package com.b.b.layout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

/**
 * Editor for creating screen layout.
 * 
 */
public class LayoutEditor implements InputProcessor {

    private SpriteSelectionListener listener;
    /**
     * List order is draw order, F1 cycling order and findButton's search order.
     */
    private ArrayList<SelectableSprite> buttons = new ArrayList<SelectableSprite>();
    /**
     * Scratch vector reused by every touch handler.
     */
    Vector3 touchPoint = new Vector3();
    ArrayList<SelectableSprite> spareButtons = new ArrayList<SelectableSprite>();
    private String layoutPath;
    private SpriteBatch batch;
    private Camera camera;
    private AssetRegistry assets;
    private TweenManager stage;

    public LayoutEditor(String path, Camera camera, AssetRegistry assets) {
        layoutPath = path;
        // The batch is sized for 50 sprites between flushes.
        batch = new SpriteBatch(50);
        this.camera = camera;
        this.assets = assets;
        stage = new TweenManager();
        // registerAccessor is static, so the accessor is registered for SelectableSprite globally,
        // once per editor built.
        Tween.registerAccessor(SelectableSprite.class, new SpriteTweenAccessor());
    }

    /**
     * Keys read: source, name, un, click, type, font, x, y, w, h, sx, sy, ro, sc, check, bd, tr
     * and group. Without source, or when the sprite is not found, an empty SelectableSprite is
     * made instead.
     */
    private void createButton(Map<String, String> theMap) {
        Sprite sprite;
        String atlas = theMap.get("source");
        String name = theMap.get("name");
        String partnerName = theMap.get("click");
        theMap.get("des");

        if (atlas == null) {
            sprite = null;
        } else {
            sprite = assets.getSprite(atlas, name);
        }

        SelectableSprite selectableSprite;
        if (sprite != null) {
            selectableSprite = new SelectableSprite(sprite);


        } else {
            selectableSprite = new SelectableSprite();
        }

        String imageType = theMap.get("type");
        float x = SpriteUtils.toFloat(theMap.get("x"));
        float y = SpriteUtils.toFloat(theMap.get("y"));
        // The atlas name is kept as caption so printState can write it back as source.
        selectableSprite.setCaption(atlas);

        // The text is un when present, else name; with neither it becomes the string "null".
        // findButton matches on this text.
        if (theMap.get("un") == null) {
            selectableSprite.setText(String.valueOf(theMap.get("name")));
        } else {
            selectableSprite.setText(String.valueOf(theMap.get("un")));
        }
        if (theMap.get("name") != null) {
            selectableSprite.setHint(String.valueOf(theMap.get("name")));
        }
        if (imageType != null) {
            // Type "lable" makes a font label; the font name then replaces name as hint, and
            // printState writes it back under font.
            if (imageType.equals("lable")) {
                selectableSprite.setFont(assets.getFont(theMap.get("font")));
                selectableSprite.setHint(theMap.get("font"));
            }
        }

        if (theMap.get("click") != null) {
            selectableSprite.setSubtitle(String.valueOf(theMap.get("click")));
        }
        int screenGroup = SpriteUtils.toInt(theMap.get("group"));

        selectableSprite.setPosition(x, y);
        selectableSprite.setAnchor(x, y);

        // w is taken to come with h; the origin is set to the centre so rotation and scale act
        // about it.
        if (theMap.get("w") != null) {
            float width = SpriteUtils.toFloat(theMap.get("w"));
            float height = SpriteUtils.toFloat(theMap.get("h"));
            selectableSprite.setSize(width, height);
            selectableSprite.setOrigin(width / 2, height / 2);

        }
        if (theMap.get("sy") != null) {
            selectableSprite.setBaseY(SpriteUtils.toFloat(theMap.get("sy")));
        }
        if (theMap.get("sx") != null) {
            selectableSprite.setBaseX(SpriteUtils.toFloat(theMap.get("sx")));
        }

        if (theMap.get("ro") != null) {
            selectableSprite.setRotation(SpriteUtils.toFloat(theMap.get("ro")));
        }


        if (theMap.get("sc") != null) {
            selectableSprite.setScale((SpriteUtils.toFloat(theMap.get("sc"))));
        }

        // Any value for check turns propagation on.
        if (theMap.get("check") != null) {
            selectableSprite.setPropagate(true);
        }

        if (theMap.get("bd") != null) {
            // A non-zero bd disables the sprite, which render then draws without blending; with no
            // bd the default stays.
            if (SpriteUtils.toInt(theMap.get("bd")) != 0) {
                selectableSprite.setEnabled(false);

            } else {
                selectableSprite.setEnabled(true);
            }
        }

        // Only "x" is honoured, as a horizontal flip.
        if (theMap.get("tr") != null && theMap.get("tr").equals("x")) {
            selectableSprite.flip(true, false);
        }

        selectableSprite.setIndex(screenGroup);

        buttons.add(selectableSprite);



        // The partner uses the same atlas as the main sprite and starts deselected at the same
        // position; a line without "source" has no atlas to take it from.
        if (partnerName != null && atlas != null) {
            Sprite button2 = assets.getSprite(atlas, partnerName);
            if (button2 != null) {
                SelectableSprite tmp = new SelectableSprite(button2);
                tmp.setPosition(x, y);
                tmp.deselect();
                selectableSprite.setPartner(tmp);
            }
        }


    }

    /**
     * Writes every sprite as one line of the same keys createButton reads, each ending in a
     * carriage return, to standard error. click is written only when a partner exists, and source
     * and name only for sprites without a font, so the output follows the layout file format.
     */
    private void printState() {
        String str = "";
        for (int i = 0; i < buttons.size(); i++) {
            SelectableSprite selectableSprite = buttons.get(i);
            {
                str = str + "group:" + selectableSprite.getIndex();
                str = str + ",x:" + selectableSprite.getX();
                str = str + ",y:" + selectableSprite.getY();
                str = str + ",un:" + selectableSprite.getText();
                if (selectableSprite.partner != null) {
                    str = str + ",click:" + selectableSprite.getSubtitle();
                }
                if (selectableSprite.isEnabled() == false) {
                    str = str + ",bd:1";
                } else {
                    str = str + ",bd:0";
                }
                if (selectableSprite.usesFont() == false) {
                    str = str + ",source:" + selectableSprite.getCaption();
                    str = str + ",name:" + selectableSprite.getHint();
                } else {
                    str = str + ",font:" + selectableSprite.getHint();
                    str = str + ",type:lable";
                }

                str = str + ",w:" + selectableSprite.getWidth();
                str = str + ",h:" + selectableSprite.getHeight();
                str = str + ",sx:" + (selectableSprite.getX() - selectableSprite.getTravelX());
                str = str + ",sy:" + (selectableSprite.getY() - selectableSprite.getTravelY());
                str = str + ",ro:" + selectableSprite.getRotation();
                str = str + ",sc:" + selectableSprite.getScaleX();
                if (selectableSprite.propagate) {
                    str = str + ",check:1";
                }
                if (selectableSprite.isFlipX()) {
                    str = str + ",tr:x";
                }
                str = str + "\r";
            }
        }
        System.err.println(str);

    }

    /**
     * Returns the first sprite in list order whose text, un or else name, equals the given one, or
     * null.
     */
    public SelectableSprite findButton(String name) {
        SelectableSprite selectableSprite;
        for (int i = 0; i < buttons.size(); i++) {
            selectableSprite = buttons.get(i);
            if (selectableSprite.getText().equals(name)) {
                return selectableSprite;
            }
        }
        return null;
    }

    /**
     * The AssetRegistry is left to whoever passed it in.
     */
    public void dispose() {
        buttons.clear();
        batch.dispose();
        stage.killAll();
    }

    public void render(float delta) {
        // Tweens advance before drawing so this frame shows their new values.
        stage.update(delta);
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        // Render out all the sprites belonging to current view.
        batch.begin();
        for (int i = 0; i < buttons.size(); i++) {
            // Blending is switched per sprite, so disabled sprites are drawn opaque; each switch
            // of state makes SpriteBatch flush.
            if (buttons.get(i).isEnabled()) {
                batch.enableBlending();
            } else {
                batch.disableBlending();
            }

            buttons.get(i).draw(batch);
        }
        batch.end();
    }

    public void setListener(SpriteSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all sprites with those read from layoutPath. A read or parse error is reported and
     * leaves the sprites built so far.
     */
    public void load() {
        BufferedReader reader = null;
        try {
            // Cleared first, so the L key replaces the layout rather than adding to it.
            buttons.clear();
            reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(layoutPath).read()), 64);
            String str;
            str = reader.readLine();

            while (str != null) {
                String[] parts = str.trim().split(",");


                // A line that splits into fewer than two pieces, a blank one included, is skipped.
                if (parts.length > 1) {
                    Map<String, String> values = new HashMap<String, String>();

                    for (String part : parts) {
                        // Pieces not splitting into exactly two parts are dropped, so a value
                        // containing a colon is lost.
                        String[] subParts = part.trim().split(":");
                        if (subParts.length == 2) {
                            values.put(subParts[0], subParts[1]);
                        }
                    }
                    createButton(values);
                    values.clear();
                }
                str = reader.readLine();
            }
            reader.close();

        } catch (Exception e) {
            Gdx.app.error("LayoutEditor", "Couldn't load " + layoutPath, e);
        } finally {
            StreamUtils.closeQuietly(reader);
        }
    }

    public void enableInput() {
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public boolean keyDown(int keycode) {
        // Moves the highlight on to the next sprite in the list.
        if (keycode == Input.Keys.F1) {
            // Trace: with sprite 1 tinted, it is restored and sprite 2 tinted; with the last one
            // tinted, the loop ends with moved false and sprite 0 is tinted, wrapping round. With
            // none tinted, sprite 0 is tinted as well.
            boolean currentTint = false;
            boolean moved = false;
            for (int i = 0; i < buttons.size(); i++) {
                SelectableSprite selectableSprite = buttons.get(i);
                if (currentTint) {
                    selectableSprite.tint();
                    moved = true;
                    break;
                } else if (selectableSprite.tinted) {
                    selectableSprite.restoreColor();
                    currentTint = true;
                }
            }

            // With an empty list there is nothing to tint.
            if (!moved && !buttons.isEmpty()) {
                buttons.get(0).tint();
            }
        }

        if (keycode == Input.Keys.LEFT) {
            // Arrow keys move every tinted sprite by one world unit; up adds to y.
            for (SelectableSprite selectableSprite : (ArrayList<SelectableSprite>) buttons) {
                if (selectableSprite.tinted) {
                    selectableSprite.setX(selectableSprite.getX() - 1);
                }
            }
        }

        if (keycode == Input.Keys.RIGHT) {
            for (SelectableSprite selectableSprite : (ArrayList<SelectableSprite>) buttons) {
                if (selectableSprite.tinted) {
                    selectableSprite.setX(selectableSprite.getX() + 1);
                }
            }
        }

        if (keycode == Input.Keys.UP) {
            for (SelectableSprite selectableSprite : (ArrayList<SelectableSprite>) buttons) {
                if (selectableSprite.tinted) {
                    selectableSprite.setY(selectableSprite.getY() + 1);
                }
            }
        }

        if (keycode == Input.Keys.DOWN) {
            for (SelectableSprite selectableSprite : (ArrayList<SelectableSprite>) buttons) {
                if (selectableSprite.tinted) {
                    selectableSprite.setY(selectableSprite.getY() - 1);
                }
            }
        }

        if (keycode == Input.Keys.S) {
            printState();
        }

        // Reloading discards any moves not yet printed.
        if (keycode == Input.Keys.L) {
            load();
        }

        // Never consumes the key, as with every handler here.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {

        touchPoint.x = x;
        touchPoint.y = y;
        // unproject turns screen pixels into camera coordinates, flipping y, before hit tests.
        camera.unproject(touchPoint);


        for (int i = 0; i < buttons.size(); i++) {
            SelectableSprite selectableSprite = buttons.get(i);
            // Every sprite under the point toggles, so overlapping sprites change together.
            if (selectableSprite.containsPoint(touchPoint.x, touchPoint.y)) {
                selectableSprite.toggleSelection();
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        touchPoint.x = x;
        touchPoint.y = y;
        camera.unproject(touchPoint);

        for (int i = 0; i < buttons.size(); i++) {
            SelectableSprite selectableSprite = buttons.get(i);
            // Every tinted sprite is placed at the pointer, so several tinted sprites end up
            // stacked.
            if (selectableSprite.tinted) {
                selectableSprite.setX(touchPoint.x);
                selectableSprite.setY(touchPoint.y);
            }
        }

        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        touchPoint.x = x;
        touchPoint.y = y;
        camera.unproject(touchPoint);

        for (int i = 0; i < buttons.size(); i++) {
            SelectableSprite selectableSprite = buttons.get(i);
            if (selectableSprite.containsPoint(touchPoint.x, touchPoint.y)) {
                // Only partnered sprites under the point are reported, and only when a listener is
                // set.
                if (selectableSprite.hasPartner()) {
                    if (listener != null) {
                        listener.onSelect(selectableSprite);
                    }
                }

            }
            // Runs for every sprite, hit or not.
            selectableSprite.selectPartner();
        }

        return false;
    }
}
