// Stand-in for Inventory (not the real Minecraft): a list of stacks.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>();
    public boolean m_36054_(ItemStack stack) { return items.add(stack); }
}
