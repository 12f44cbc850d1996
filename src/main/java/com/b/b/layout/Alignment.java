/*
 * Layout modes that ScoreLabel.draw switches on to place its digits and its frame.
 */
package com.b.b.layout;

public enum Alignment {LEFT, LEFT_RIGHT, TOP_BOTTOM}
