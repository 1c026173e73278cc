// Stand-in for PlayerList (not the real Minecraft): online players and chunk distances.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    public PlayerList(MinecraftServer server) { this.server = server; }
    public MinecraftServer getServer() { return server; }
    /**
     * Both distances are fixed at 10 here. Minecraft reads them from server settings.
     */
    public int m_184213_() { return 10; }
    public int getViewDistance() { return 10; }
    public List<ServerPlayer> m_11314_() { return players; }
    public void placeNewPlayer(ServerPlayer p) { players.add(p); p.m_9236_().m_7967_(p); }
}
