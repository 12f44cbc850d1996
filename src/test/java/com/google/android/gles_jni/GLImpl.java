package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * TEST-ONLY stand-in for the device's GL binding, which Robolectric lacks: an empty GL.
 */
public class GLImpl implements GL {
}
