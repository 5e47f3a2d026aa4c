// Stand-in for Minecraft's Mob: goals, target goals, navigation and controls run each server tick; target; finalizeSpawn.
package net.minecraft.world.entity;

import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.pathfinder.*;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector(), targetSelector = new GoalSelector();
    protected final PathNavigation navigation;
    protected final LookControl lookControl;
    protected final MoveControl moveControl;
    protected final JumpControl jumpControl;
    protected int xpReward;
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = new GroundPathNavigation(this, level);
        lookControl = new LookControl(this);
        moveControl = new MoveControl(this);
        jumpControl = new JumpControl(this);
        if (!level.isClientSide) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0); }

    protected void registerGoals() {}

    protected void serverAiStep() {
        targetSelector.tick(); goalSelector.tick(); navigation.tick(); moveControl.tick(); lookControl.tick(); jumpControl.tick();
    }

    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public MoveControl getMoveControl() { return moveControl; }
    public JumpControl getJumpControl() { return jumpControl; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setAggressive(boolean a) {}
    /**
     * Nothing is stored in this stub, and removeWhenFarAway always returns true. In Minecraft the
     * flag keeps the mob from despawning.
     */
    public void setPersistenceRequired() {}
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }
    // No path search here, so the malus goes unused.
    public void setPathfindingMalus(PathType type, float malus) {}

    // The hitbox grown by 0.828 sideways touches the target's.
    public boolean isWithinMeleeAttackRange(LivingEntity t) { return getBoundingBox().inflate(0.828, 0, 0.828).intersects(t.getBoundingBox()); }

    /**
     * This stub only deals the damage. Minecraft's version also applies attack knockback and
     * records the target as the last mob hurt.
     */
    public boolean doHurtTarget(Entity t) { return t.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE)); }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data) { return data; }
}
