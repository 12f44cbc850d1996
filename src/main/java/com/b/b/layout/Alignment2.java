package com.b.b.layout;

/**
 * Layout modes read by NumberDisplay.draw; V_SHOW_LEFT_RIGHT falls to the default case and draws
 * nothing.
 */
public enum Alignment2 {
    LEFT,
    LEFT_RIGHT,
    CENTER,
    TOP_BOTTOM,
    V_SHOW,
    V_SHOW_LEFT,
    V_SHOW_LEFT_RIGHT
}
