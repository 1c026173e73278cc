// Stand-in for Blocks (not the real Minecraft): the blocks used, by id.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
    private Blocks() {}
    private static final Map<String, Block> BY_ID = new HashMap<>();
    /**
     * Holds only these blocks, where the game's Blocks defines every block.
     */
    public static final Block f_50016_ = r("air"), f_50069_ = r("stone"), f_50440_ = r("grass_block"), f_152481_ = r("dirt_path"),
            f_50087_ = r("chest"), f_49999_ = r("oak_log"), f_50050_ = r("oak_leaves"), f_50705_ = r("oak_planks"),
            RED_BED = r("red_bed"), COBBLESTONE = r("cobblestone"), DIRT = r("dirt");
    private static Block r(String n) { return BY_ID.computeIfAbsent("minecraft:" + n, Block::new); }
    public static Block byId(String id) { return BY_ID.get(new ResourceLocation(id).toString()); }
}
