// Stand-in for Minecraft's Player: a living entity of the player type (creative/spectator by game mode).
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public static AttributeSupplier.Builder createAttributes() { return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1); }

    public abstract boolean isCreative();
    public abstract boolean isSpectator();
}
