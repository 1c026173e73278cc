// Stand-in for LivingEntity (not the real Minecraft): health and baby state.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health = 20;
    private boolean baby;
    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0, h); }
    public boolean m_6162_() { return baby; }
    public void setBaby(boolean b) { baby = b; }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
}
