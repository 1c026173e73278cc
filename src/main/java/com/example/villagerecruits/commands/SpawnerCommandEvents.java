/*
 * Registers /vrspawnrecruits through an event listener. The class also holds static helpers that
 * the other command classes import: builders for gated literals, one-word arguments, faction
 * arguments and argument-less commands. The rest are ok and fail reporters returning 1 and 0, a
 * faction lookup that reports unknown ids, a per-center line printer and position formatting. The
 * helpers keep no state.
 */
package com.example.villagerecruits.commands;

import com.example.villagerecruits.faction.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import java.util.*;
import java.util.function.*;
import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** /vrspawnrecruits <faction> <count> (RecruitVillageEvents adopts them); helpers of the commands. */
public class SpawnerCommandEvents {
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent e) {
        // The argument type bounds count to 1 through 100, so spawn never receives zero, a
        // negative value or a huge count.
        e.getDispatcher().register(lit("vrspawnrecruits", 2, "<faction> <count>")
            .then(Commands.m_82129_("faction", StringArgumentType.word())
                .then(Commands.m_82129_("count", IntegerArgumentType.integer(1, 100)).executes(c -> spawn(c.getSource(),
                    StringArgumentType.getString(c, "faction"), IntegerArgumentType.getInteger(c, "count"))))));
    }

    /**
     * Spawns n recruits one at a time at the capital's column and reports how many the level
     * accepted, which can be fewer than n.
     */
    private static int spawn(CommandSourceStack s, String id, int n) {
        VillageFaction f = fac(s, id);
        if (f == null) return 0;
        if (f.center == null) return fail(s, id + " has no capital");
        // The entity type is looked up by id at call time; if it is absent, the command fails with
        // a message.
        var t = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("recruits:recruit"));
        if (t == null) return fail(s, "No recruits:recruit");
        var l = s.m_81372_();
        int x = f.center.m_123341_(), z = f.center.m_123343_(), k = 0;
        for (int i = 0; i < n; i++) {
            var r = t.m_20615_(l);
            // A creation that yields null is skipped and not counted.
            if (r == null) continue;
            // Every recruit is placed at the block center (+0.5) of the capital's x and z, at the
            // WORLD_SURFACE height of that column, so all of them share one spot.
            r.m_7678_(x + 0.5, l.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z), z + 0.5, 0, 0);
            if (l.m_7967_(r)) k++;
        }
        return ok(s, "§aSpawned " + k + " at " + xyz(f.center));
    }

    /** Literal needing that level; bare, it fails with the usage. */
    static LiteralArgumentBuilder<CommandSourceStack> lit(String name, int lvl, String usage) {
        // This usage fallback runs only when no argument follows the literal.
        return Commands.m_82127_(name).requires(s -> s.m_6761_(lvl))
            .executes(c -> fail(c.getSource(), "Usage: /" + name + " " + usage));
    }

    /**
     * Adds one single-word argument under lit and passes the raw string to run. For example,
     * withArg("vrleader", 2, "faction", ...) prints "Usage: /vrleader <faction>" when used bare.
     */
    static LiteralArgumentBuilder<CommandSourceStack> withArg(String name, int lvl, String arg,
            ToIntBiFunction<CommandSourceStack, String> run) {
        return lit(name, lvl, "<" + arg + ">").then(Commands.m_82129_(arg, StringArgumentType.word())
            .executes(c -> run.applyAsInt(c.getSource(), StringArgumentType.getString(c, arg))));
    }

    /** withArg on a "faction" argument, run with the faction when it exists. */
    static LiteralArgumentBuilder<CommandSourceStack> withFaction(String name, int lvl,
            ToIntBiFunction<CommandSourceStack, VillageFaction> run) {
        // For an unknown id, 0 is returned after fac's message, so run never receives null.
        return withArg(name, lvl, "faction", (s, id) -> {
            VillageFaction f = fac(s, id);
            return f == null ? 0 : run.applyAsInt(s, f);
        });
    }

    /**
     * Argument-less command, always gated at level 2.
     */
    static LiteralArgumentBuilder<CommandSourceStack> plain(String name, ToIntFunction<CommandSourceStack> run) {
        return Commands.m_82127_(name).requires(s -> s.m_6761_(2)).executes(c -> run.applyAsInt(c.getSource()));
    }

    /**
     * Returns 1 so that commands can return ok(...) directly as their success result.
     */
    static int ok(CommandSourceStack s, String m) {
        s.m_288197_(() -> Component.m_237113_(m), false);
        return 1;
    }

    /**
     * Prefixes the §c color code and returns 0, letting callers return fail(...) as a failed
     * result.
     */
    static int fail(CommandSourceStack s, String m) {
        s.m_81352_(Component.m_237113_("§c" + m));
        return 0;
    }

    /** The faction, or null after a failure message. */
    static VillageFaction fac(CommandSourceStack s, String id) {
        VillageFaction f = VillageFactionManager.getFaction(id);
        if (f == null) fail(s, "Unknown faction: " + id);
        return f;
    }

    /** A line per center of the faction, capital first. */
    static int eachCenter(CommandSourceStack s, String id, BiFunction<VillageFaction, BlockPos, String> line) {
        VillageFaction f = fac(s, id);
        if (f == null) return 0;
        // The list is copied so that inserting the capital leaves the faction's own list
        // unchanged; the order is the capital, then the additional centers as stored.
        List<BlockPos> cs = new ArrayList<>(f.additionalCenters);
        if (f.center != null) cs.add(0, f.center);
        for (BlockPos c : cs) ok(s, "§7" + xyz(c) + " §f" + line.apply(f, c));
        // Returns 1 even for a faction with no centers, which prints nothing.
        return 1;
    }

    static BlockPos pos(CommandSourceStack s) {
        var v = s.m_81371_();
        // Each coordinate is floored so negative fractions round down: x -0.5 gives -1, where an
        // int cast would give 0.
        return new BlockPos((int) Math.floor(v.f_82479_), (int) Math.floor(v.f_82480_), (int) Math.floor(v.f_82481_));
    }

    static String xyz(BlockPos p) {
        // Formats as "x y z", for example "40 64 -8".
        return p.m_123341_() + " " + p.m_123342_() + " " + p.m_123343_();
    }
}
