// Stand-in for Forge 47 (not the real Forge): tick events.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    public enum Phase { START, END }
    public final Phase phase;
    /**
     * Omits the tick type and side that Forge's TickEvent carries.
     */
    TickEvent(Phase p) { phase = p; }

    public static class ServerTickEvent extends TickEvent {
        private final MinecraftServer s;
        public ServerTickEvent(Phase p, MinecraftServer s) { super(p); this.s = s; }
        public MinecraftServer getServer() { return s; }
    }
}
