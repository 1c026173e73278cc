// Stand-in for the Minecraft dedicated server start (not the real Minecraft): loads the mod as Forge does, runs console lines.
package net.minecraft.server;

import com.talhanation.recruits.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.event.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import static com.mojang.brigadier.arguments.StringArgumentType.*;
import static java.lang.Integer.parseInt;
import static net.minecraft.commands.Commands.*;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

public class Main {
    private static boolean loaded;
    private interface V { String run(CommandSourceStack s, String[] a) throws Exception; }

    public static void main(String[] args) {
        MinecraftServer s = start(Path.of(System.getProperty("vr.run", "run")));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(l -> runLine(s, l));
        stop(s);
    }

    public static MinecraftServer start(Path runDir) {
        System.setProperty("vr.run", runDir.toString());
        if (!loaded) try {
            loaded = com.talhanation.recruits.init.ModEntityTypes.RECRUIT != null && com.talhanation.workers.entities.WorkerEntity.WORKER != null;
            for (var u : Collections.list(Main.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path root = Path.of(u.toURI()).resolve("../..").normalize();
                List<Class<?>> cs = new ArrayList<>();
                for (Path p : Files.walk(root).filter(f -> f.toString().endsWith(".class")).sorted().toList())
                    if (new String(Files.readAllBytes(p), "ISO-8859-1").contains("Lnet/minecraftforge/fml/common/Mod"))
                        cs.add(Class.forName(root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "")));
                var ctx = new FMLJavaModLoadingContext();
                for (var c : cs) if (c.isAnnotationPresent(Mod.class)) c.getConstructor(ctx.getClass()).newInstance(ctx);
                // Every EventBusSubscriber class is registered on the Forge bus here, whatever bus
                // or side its annotation names. Forge honours both.
                for (var c : cs) if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) EVENT_BUS.register(c);
            }
        } catch (Exception e) { throw new RuntimeException(e); }
        MinecraftServer s = new MinecraftServer(runDir);
        net.minecraftforge.server.ServerLifecycleHooks.handleServerAboutToStart(s);
        commands(s);
        // No ServerStartingEvent is posted here. Forge posts it before ServerStartedEvent.
        EVENT_BUS.post(new ServerStartedEvent(s));
        return s;
    }

    private static void reg(MinecraftServer s, String name, V v) {
        // Arguments arrive here as one greedy string split on spaces. Vanilla commands parse each
        // typed argument in its own node.
        s.getCommands().getDispatcher().register(m_82127_(name).requires(c -> c.m_6761_(2)).executes(c -> run(c.getSource(), v, ""))
                .then(m_82129_("args", greedyString()).executes(c -> run(c.getSource(), v, getString(c, "args")))));
    }

    private static int run(CommandSourceStack s, V v, String a) {
        try {
            String r = v.run(s, a.split(" "));
            s.m_288197_(() -> Component.m_237113_(r), true);
            return 1;
        } catch (Exception e) {
            s.m_81352_(Component.m_237113_("Failed: " + (e.getMessage() == null ? e : e.getMessage())));
            return 0;
        }
    }

    private static BlockPos pos(String[] a, int i) { return new BlockPos(parseInt(a[i]), parseInt(a[i + 1]), parseInt(a[i + 2])); }

    private static void commands(MinecraftServer s) {
        reg(s, "summon", (src, a) -> {
            ServerLevel l = src.m_81372_();
            Entity e = Objects.requireNonNull(EntityType.BY_ID.get(new net.minecraft.resources.ResourceLocation(a[0])), "Unknown entity " + a[0]).m_20615_(l);
            BlockPos p = pos(a, 1);
            e.m_7678_(p.getX() + .5, p.getY(), p.getZ() + .5, 0, 0);
            if (e instanceof Mob m) ForgeEventFactory.onFinalizeSpawn(m, l, l.m_6436_(p), MobSpawnType.COMMAND, null, null);
            if (!l.m_7967_(e)) throw new IllegalStateException("Unable to summon entity");
            return "Summoned new " + e.m_7755_().getString();
        });
        reg(s, "setblock", (src, a) -> {
            src.m_81372_().m_7731_(pos(a, 0), Objects.requireNonNull(net.minecraft.world.level.block.Blocks.byId(a[3]), "Unknown block " + a[3]).m_49966_(), 3);
            return "Changed the block";
        });
        reg(s, "forceload", (src, a) -> {
            // The numbers are taken as chunk coordinates, and any first word other than add
            // removes the chunk. Vanilla /forceload takes block coordinates and fails when nothing
            // changes.
            src.m_81372_().m_8602_(parseInt(a[1]), parseInt(a[2]), a[0].equals("add"));
            return "Force loaded chunk [" + a[1] + ", " + a[2] + "]";
        });
        reg(s, "reload", (src, a) -> {
            s.resetCommands();
            commands(s);
            EVENT_BUS.post(new OnDatapackSyncEvent(s.m_6846_(), null));
            return "Reloaded";
        });
        EVENT_BUS.post(new RegisterCommandsEvent(s.getCommands().getDispatcher()));
    }

    public static void runLine(MinecraftServer s, String line) {
        String t = line.trim();
        String[] w = t.split("\\s+");
        try {
            if (t.startsWith("/")) exec(s, s.createCommandSourceStack(), t.substring(1));
            else if (w[0].equals("join")) {
                ServerPlayer p = new ServerPlayer(s.overworld(), w[1]);
                p.m_7678_(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0, 0);
                s.m_6846_().placeNewPlayer(p);
                EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent(p));
            } else if (w[0].equals("wait")) tick(s, parseInt(w[1]));
            else if (w[0].equals("siege")) {
                var c = ClaimEvents.recruitsClaimManager.getOrCreateClaim(new ChunkPos(parseInt(w[2]), parseInt(w[3])));
                c.setOwnerFactionStringID(w[4]);
                ServerLevel l = s.overworld();
                SiegeEvent e = switch (w[1]) {
                    case "start" -> new SiegeEvent.Start(c, l);
                    case "tick" -> new SiegeEvent.Tick(c, l);
                    case "end" -> new SiegeEvent.End(c, l);
                    default -> new SiegeEvent.Success(c, l);
                };
                System.out.println("siege " + w[1] + (EVENT_BUS.post(e) ? ": canceled" : w[1].equals("tick") ? ": not canceled" : ""));
            } else if (!t.isEmpty() && !t.startsWith("#")) exec(s, s.m_6846_().m_11314_().stream().filter(q -> q.m_6302_().equals(w[0])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no player " + w[0])).createCommandSourceStack(), t.substring(t.indexOf('/') + 1));
        } catch (RuntimeException e) {
            System.out.println("Cannot run '" + t + "': " + e);
        }
    }

    private static void exec(MinecraftServer s, CommandSourceStack src, String cmd) {
        try { s.getCommands().getDispatcher().execute(cmd, src); }
        catch (Exception e) { src.m_81352_(Component.m_237113_(e.getMessage())); }
    }

    public static void tick(MinecraftServer s, int n) {
        for (int k = 0; k < n; k++) {
            EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, s));
            s.tickLevels();
            EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, s));
        }
    }

    public static void stop(MinecraftServer s) {
        // ServerStoppedEvent is posted before saving, and ServerStoppingEvent is not posted at
        // all. Forge posts ServerStoppingEvent first and ServerStoppedEvent after shutdown.
        EVENT_BUS.post(new ServerStoppedEvent(s));
        s.saveAll();
    }
}
