/*
 * Stand-in for Nexerelin's SectorManager: whether the sector is the usual Corvus one (true) or a
 * random one; a caller sets the answer.
 */
package exerelin.campaign;

public class SectorManager {

    public static boolean corvusMode = true;

    public static boolean getCorvusMode() {
        return corvusMode;
    }
}
