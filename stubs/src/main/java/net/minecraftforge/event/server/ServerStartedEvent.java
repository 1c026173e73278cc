// Stand-in for Forge 47 (not the real Forge): posted once the server has started.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartedEvent extends net.minecraftforge.eventbus.api.Event {
    private final MinecraftServer s;
    public ServerStartedEvent(MinecraftServer s) { this.s = s; }
    public MinecraftServer getServer() { return s; }
}
