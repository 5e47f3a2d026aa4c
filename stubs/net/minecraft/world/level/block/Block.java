// Stand-in for Minecraft's Block: one default state, a numeric state id, and its item.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    /**
     * Each block has exactly one state here, so blocks with properties such as facing or
     * waterlogged have none of their other states, unlike Minecraft.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        STATE_IDS.add(defaultState);
    }

    public final BlockState defaultBlockState() { return defaultState; }

    public static int getId(BlockState state) { return Math.max(0, STATE_IDS.indexOf(state)); }

    @Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
}
