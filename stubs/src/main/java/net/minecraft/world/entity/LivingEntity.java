// Stand-in for LivingEntity (not the real Minecraft): baby state.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private boolean baby;
    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public boolean m_6162_() { return baby; }
    public void setBaby(boolean b) { baby = b; }
}
