// Stand-in for Forge 47 (not the real Forge): the running server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer current;
    public static MinecraftServer getCurrentServer() { return current; }
    public static void handleServerAboutToStart(MinecraftServer s) { current = s; }
}
