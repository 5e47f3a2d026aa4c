// Stand-in for Minecraft's BlockState: a block's single state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }
    public boolean isAir() { return block.properties.isAir; }
    /**
     * Any block with collision gets a full cube here, while Minecraft asks each block for its own
     * shape, so slabs, stairs and fences collide differently.
     */
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return block.properties.hasCollision ? Shapes.block() : Shapes.empty(); }
}
