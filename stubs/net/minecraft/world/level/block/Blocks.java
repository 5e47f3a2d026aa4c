// Stand-in for Minecraft's Blocks: the vanilla blocks in use, registered at class init.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    /**
     * AIR is a plain Block here, not the game's AirBlock, and all blocks keep default properties.
     */
    public static final Block AIR = register("air", new Block(Properties.of().noCollission().air())),
        STONE = register("stone", new Block(Properties.of())),
        COBBLESTONE = register("cobblestone", new Block(Properties.of())),
        REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of())),
        OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.of())),
        WATER = register("water", new LiquidBlock(Properties.of().noCollission()));

    private static Block register(String id, Block block) { return Registry.register(BuiltInRegistries.BLOCK, id, block); }
}
