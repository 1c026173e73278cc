/*
 * Provides the mod's deferred item register under the mod id; this class adds no items to it.
 */
package com.example.villagerecruits;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.*;

/** Item register (no entries). */
public final class ModItems {
    private ModItems() {}
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, VillageRecruitsMod.MODID);
}
