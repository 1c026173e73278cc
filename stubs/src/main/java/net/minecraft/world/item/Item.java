// Stand-in for Item (not the real Minecraft): an item type; toString is its id.
package net.minecraft.world.item;

public record Item(String id) {
    @Override public String toString() { return id; }
}
