package data.scripts.ai.missiles;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.GuidedMissileAI;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;

import org.lazywizard.lazylib.FastTrig;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.AIUtils;
import org.lwjgl.util.vector.Vector2f;

/**
 * Missile AI: homes on the launching ship's target, else on the nearest enemy, steering toward an
 * intercept point with drift correction as the homing lasers do. The other ryaz missile AIs extend
 * it, changing only how they pick a target or when they start to steer.
 */
public class ryaz_BasicMissileAI implements MissileAIPlugin, GuidedMissileAI {

    protected final float DAMPING = 0.1f;//damping factor for turning, reduces oscillation around the aim angle
    protected final float MAX_SPEED;

    protected CombatEngineAPI engine;
    protected final MissileAPI missile;
    protected final ShipAPI launchingShip;
    protected CombatEntityAPI target = null;

    public ryaz_BasicMissileAI(MissileAPI missile, ShipAPI launchingShip) {
        engine = Global.getCombatEngine();
        this.missile = missile;
        this.launchingShip = launchingShip;
        MAX_SPEED = missile.getMaxSpeed();
    }

    @Override
    public void advance(float amount) {
        if (engine.isPaused() || missile.isFizzling() || missile.isFading()) {
            return;
        }
        if (!isValidTarget(target)) {
            setTarget(pickTarget());
        }
        if (target != null) {
            steer();
        }
        missile.giveCommand(ShipCommand.ACCELERATE);
    }

    // An enemy still in play that can collide and is not a hulk.
    protected boolean isValidTarget(CombatEntityAPI entity) {
        return entity != null && entity.getOwner() != missile.getOwner()
                && (!(entity instanceof ShipAPI) || !((ShipAPI) entity).isHulk())
                && engine.isEntityInPlay(entity) && entity.getCollisionClass() != CollisionClass.NONE;
    }

    protected CombatEntityAPI pickTarget() {
        ShipAPI shipTarget = launchingShip == null ? null : launchingShip.getShipTarget();
        return isValidTarget(shipTarget) ? shipTarget : AIUtils.getNearestEnemy(missile);
    }

    protected void steer() {
        //lead point in world space; no intercept solution: aim at the target itself
        Vector2f lead = AIUtils.getBestInterceptPoint(missile.getLocation(), MAX_SPEED, target.getLocation(), target.getVelocity());
        if (lead == null) {
            lead = target.getLocation();
        }
        float correctAngle = VectorUtils.getAngle(missile.getLocation(), lead);
        // Drift correction: up to half the rotation toward reversed velocity, by sin(2*offCourse)
        // capped at 45 degrees, nothing when on course.
        float velocityFacing = VectorUtils.getFacing(missile.getVelocity());
        float offCourseAngle = MathUtils.getShortestRotation(velocityFacing, correctAngle);
        correctAngle += 0.5f * MathUtils.getShortestRotation(correctAngle, velocityFacing + 180f)
                * (float) FastTrig.sin(Math.PI / 90f * Math.min(Math.abs(offCourseAngle), 45f));

        float aimAngle = MathUtils.getShortestRotation(missile.getFacing(), correctAngle);
        // A negative shortest rotation is clockwise, so turn right.
        missile.giveCommand(aimAngle < 0 ? ShipCommand.TURN_RIGHT : ShipCommand.TURN_LEFT);
        // Damping to reduce oscilation issues
        if (Math.abs(aimAngle) < Math.abs(missile.getAngularVelocity()) * DAMPING) {
            missile.setAngularVelocity(aimAngle / DAMPING);
        }
    }

    @Override
    public CombatEntityAPI getTarget() {
        return target;
    }

    @Override
    public void setTarget(CombatEntityAPI target) {
        this.target = target;
    }
}
