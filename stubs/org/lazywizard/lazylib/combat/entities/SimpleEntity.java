/*
 * Stand-in for LazyLib's SimpleEntity: a bare point in combat, e.g. as an EMP arc's end.
 */
package org.lazywizard.lazylib.combat.entities;

import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import org.lwjgl.util.vector.Vector2f;

public class SimpleEntity extends CombatEntityAPI {

    public SimpleEntity(Vector2f location) {
        this.location = location;
        collisionClass = CollisionClass.NONE;
    }
}
