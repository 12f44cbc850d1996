package com.lanvaren.config;

/**
 * The object a TweenConfig is kept for.
 */
public interface Target {
}
