/*
 * Contract for objects that can be switched on with activate and off with deactivate.
 */
package com.b.b.layout;

public interface Activatable {
	void activate();
	void deactivate();
}
