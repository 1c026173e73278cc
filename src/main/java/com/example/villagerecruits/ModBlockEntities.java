/*
 * Provides the mod's deferred register for block entity types, keyed by the mod id; this class
 * adds nothing to it.
 */
package com.example.villagerecruits;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.*;

/** Block entity register (no entries). */
public final class ModBlockEntities {
    private ModBlockEntities() {}
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, VillageRecruitsMod.MODID);
}
