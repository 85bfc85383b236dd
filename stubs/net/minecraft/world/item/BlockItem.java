// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.BLOCKS.m_7981_(block);
        return "block." + id.getNamespace() + "." + id.m_135815_();
    }

    /** Places the block as the game does: only into air, refused when the block says null, then setPlacedBy and one item used. */
    public InteractionResult place(BlockPlaceContext context, ItemStack stack) {
        Level level = context.m_43725_();
        if (!level.m_8055_(context.m_8083_()).m_60713_(Blocks.f_50016_)) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(context);
        if (state == null) return InteractionResult.FAIL;
        level.m_7731_(context.m_8083_(), state, 3);
        block.m_6402_(level, context.m_8083_(), state, context.getPlayer(), stack);
        stack.m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
