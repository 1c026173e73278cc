// Stand-in for ItemStack (not the real Minecraft): an item and a count.
package net.minecraft.world.item;

public record ItemStack(Item item, int count) {
}
