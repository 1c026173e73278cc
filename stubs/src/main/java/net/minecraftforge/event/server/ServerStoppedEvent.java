// Stand-in for Forge 47 (not the real Forge): posted when the server stops.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppedEvent extends net.minecraftforge.eventbus.api.Event {
    private final MinecraftServer s;
    public ServerStoppedEvent(MinecraftServer s) { this.s = s; }
    public MinecraftServer getServer() { return s; }
}
