// Stand-in for Monster (not the real Minecraft): a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<?> type, Level level) { super(type, level); }
}
