/*
 * Stand-in for the game's InputEventAPI: a player input event; the mod only passes the list on.
 */
package com.fs.starfarer.api.input;

public class InputEventAPI {
}
