// Stand-in for Forge 47 (not the real Forge): tick events.
package net.minecraftforge.event;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    public enum Phase { START, END }
    public final Phase phase;
    TickEvent(Phase p) { phase = p; }

    public static class ServerTickEvent extends TickEvent {
        private final net.minecraft.server.MinecraftServer s;
        public ServerTickEvent(Phase p, net.minecraft.server.MinecraftServer s) { super(p); this.s = s; }
        public net.minecraft.server.MinecraftServer getServer() { return s; }
    }
}
