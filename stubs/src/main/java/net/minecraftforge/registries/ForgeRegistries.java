// Stand-in for Forge 47 (not the real Forge): registries backed by the stand-in's own tables.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.*;

public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = EntityType.BY_ID::get;
    public static final IForgeRegistry<Block> BLOCKS = id -> Blocks.byId(id.toString());
    public static final IForgeRegistry<net.minecraft.world.item.Item> ITEMS = id -> null;
    public static final IForgeRegistry<net.minecraft.world.level.block.entity.BlockEntityType<?>> BLOCK_ENTITY_TYPES = id -> null;
}
