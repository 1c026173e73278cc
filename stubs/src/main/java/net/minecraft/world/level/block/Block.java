// Stand-in for Block (not the real Minecraft): a block type; toString is its id.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public record Block(String id) {
    public BlockState m_49966_() { return new BlockState(this); }
    @Override public String toString() { return id; }
}
