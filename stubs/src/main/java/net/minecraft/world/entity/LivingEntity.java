// Stand-in for LivingEntity (not the real Minecraft): the stand-in world has no breeding, so no entity is a baby.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public boolean m_6162_() { return false; }
}
