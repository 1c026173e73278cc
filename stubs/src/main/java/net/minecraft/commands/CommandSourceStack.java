// Stand-in for CommandSourceStack (not the real Minecraft): a command's runner, place and feedback.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final CommandSource out;
    private final Vec3 pos;
    private final ServerLevel level;
    private final int perm;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(CommandSource out, Vec3 pos, ServerLevel level, int perm, String name, Component displayName, MinecraftServer server, Entity entity) {
        this.out = out; this.pos = pos; this.level = level; this.perm = perm; this.server = server; this.entity = entity;
    }

    /**
     * The name and display name become null here, while Minecraft's withPermission keeps them.
     */
    public CommandSourceStack withPermission(int p) { return new CommandSourceStack(out, pos, level, p, null, null, server, entity); }
    public boolean m_6761_(int p) { return perm >= p; }
    public Vec3 m_81371_() { return pos; }
    public ServerLevel m_81372_() { return level; }
    public Entity m_81373_() { return entity; }
    /**
     * The broadcast flag is ignored here. Minecraft also relays a broadcast success message to
     * other operators.
     */
    public void m_288197_(Supplier<Component> m, boolean broadcast) { out.m_213846_(m.get()); }
    public void m_81352_(Component m) { out.m_213846_(m); }
}
