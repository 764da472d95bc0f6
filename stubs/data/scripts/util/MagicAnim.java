/*
 * Stand-in for MagicLib's MagicAnim: only has to exist, as RYAZModPlugin loads it by name to
 * check that MagicLib is installed.
 */
package data.scripts.util;

public class MagicAnim {
}
