// Stand-in for BlockTags (not the real Minecraft): leaves and logs, by id.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private BlockTags() {}
    public static final TagKey<Block> f_13035_ = b -> b.toString().endsWith("_leaves"), f_13106_ = b -> b.toString().endsWith("_log");
}
