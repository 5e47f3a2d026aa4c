// Stand-in for Minecraft's MoveControl: walks the mob straight toward the point wanted this tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ, speedModifier;
    private boolean wanted;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x; wantedY = y; wantedZ = z; speedModifier = speed; wanted = true;
    }

    // The wish lasts one tick (navigation renews it); once it lapses, ground friction stops the mob.
    public void tick() {
        double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ(), d = Math.sqrt(dx * dx + dz * dz);
        if (wanted && d > 0.5D) {
            double step = Math.min(d, mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier);
            float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
            mob.setYRot(yaw); mob.yBodyRot = yaw;
            mob.setDeltaMovement(dx / d * step, mob.getDeltaMovement().y, dz / d * step);
        }
        wanted = false;
    }
}
