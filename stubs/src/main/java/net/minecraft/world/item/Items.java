// Stand-in for Items (not the real Minecraft): the items used.
package net.minecraft.world.item;

public final class Items {
    private Items() {}
    public static final Item f_42616_ = new Item("minecraft:emerald");
}
