// Stand-in for Minecraft's SpellcasterIllager: an illager that casts spells.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public abstract class SpellcasterIllager extends AbstractIllager {
    protected SpellcasterIllager(EntityType<? extends SpellcasterIllager> type, Level level) { super(type, level); }
}
