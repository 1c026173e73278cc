// Stand-in for BlockState (not the real Minecraft): a block's one state.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.*;

public record BlockState(Block block) {
    public Block getBlock() { return block; }
    public boolean m_60713_(Block b) { return block.equals(b); }
    public boolean m_204336_(TagKey<Block> tag) { return tag.test(block); }
    public boolean m_60795_() { return m_60713_(Blocks.f_50016_); }
}
