// Stand-in for Mob (not the real Minecraft): has a navigation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation(this);
    protected Mob(EntityType<?> type, Level level) { super(type, level); }
    public PathNavigation m_21573_() { return navigation; }
}
