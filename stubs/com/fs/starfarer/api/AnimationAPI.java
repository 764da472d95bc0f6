/*
 * Stand-in for the game's AnimationAPI: a weapon's sprite animation; the mod only names it.
 */
package com.fs.starfarer.api;

public class AnimationAPI {
}
