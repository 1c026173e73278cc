// Stand-in for Forge 47 (not the real Forge): an entity joining a level; canceling keeps it out.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityJoinLevelEvent extends net.minecraftforge.eventbus.api.Event {
    private final Entity e;
    private final Level l;
    public EntityJoinLevelEvent(Entity e, Level l) { this.e = e; this.l = l; }
    public Entity getEntity() { return e; }
    public Level getLevel() { return l; }
}
