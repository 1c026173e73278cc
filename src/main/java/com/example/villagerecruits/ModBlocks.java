/*
 * Provides the mod's deferred block register under the mod id; this class adds no blocks to it.
 */
package com.example.villagerecruits;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.*;

/** Block register (no entries). */
public final class ModBlocks {
    private ModBlocks() {}
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, VillageRecruitsMod.MODID);
}
