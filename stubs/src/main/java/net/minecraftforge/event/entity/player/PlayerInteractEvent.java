// Stand-in for Forge 47 (not the real Forge): a player interacting; EntityInteract: right-click on an entity.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
    public PlayerInteractEvent(Player p) { super(p); }
    public net.minecraft.world.level.Level getLevel() { return getEntity().m_9236_(); }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity t;
        public EntityInteract(Player p, Entity target) { super(p); t = target; }
        public Entity getTarget() { return t; }
    }
}
