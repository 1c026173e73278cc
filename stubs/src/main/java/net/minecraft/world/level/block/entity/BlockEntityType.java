// Stand-in for BlockEntityType (not the real Minecraft): a registry type.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T> {
}
