// Stand-in for Forge 47 (not the real Forge): posted after datapacks (re)load; no player for a /reload.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public class OnDatapackSyncEvent extends net.minecraftforge.eventbus.api.Event {
    private final PlayerList list;
    private final ServerPlayer player;
    public OnDatapackSyncEvent(PlayerList l, ServerPlayer p) { list = l; player = p; }
    public PlayerList getPlayerList() { return list; }
    public ServerPlayer getPlayer() { return player; }
}
