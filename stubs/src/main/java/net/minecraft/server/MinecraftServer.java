// Stand-in for MinecraftServer (not the real Minecraft): the overworld, players, scoreboard, commands, saving.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList players = new PlayerList(this);
    private final Scoreboard scoreboard = new Scoreboard();
    private final ResourceManager resources;
    private Commands commands = new Commands();

    public MinecraftServer(Path runDir) {
        Path world = runDir.resolve("world");
        overworld = new ServerLevel(this, Level.f_46428_, world);
        resources = new ResourceManager(world.resolve("datapacks"));
    }

    /**
     * Only the overworld exists here. A real server also has the nether and the end.
     */
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return Level.f_46428_.equals(key) ? overworld : null; }
    public ServerLevel overworld() { return overworld; }
    public PlayerList m_6846_() { return players; }
    public Scoreboard getScoreboard() { return scoreboard; }
    public ResourceManager getResourceManager() { return resources; }
    public Commands getCommands() { return commands; }
    public void resetCommands() { commands = new Commands(); }
    public void tickLevels() { overworld.tick(); }
    public void saveAll() { overworld.m_8895_().save(); }

    public CommandSourceStack createCommandSourceStack() {
        // The position here is fixed at (0, 65, 0), whereas Minecraft uses the overworld spawn
        // point.
        return new CommandSourceStack(c -> System.out.println(c.getString().replaceAll("§.", "")), new Vec3(0, 65, 0), overworld(), 4, "Server", Component.m_237113_("Server"), this, null);
    }
}
