// Stand-in for Forge 47 (not the real Forge): player events.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerEvent extends net.minecraftforge.eventbus.api.Event {
    private final Player p;
    public PlayerEvent(Player p) { this.p = p; }
    public Player getEntity() { return p; }

    public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player p) { super(p); } }
}
