/*
 * Registers a level-0 command through which a player joins the assault on a faction's capital. It
 * passes the faction id, its center and the player's id to AssaultRewardManager.join.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.diplomacy.AssaultRewardManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrjoinassault target: the player joins the assault on the target's capital. */
public class JoinAssaultCommand {
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(withArg("vrjoinassault", 0, "target", (s, id) -> {
            // Sources that are not server players are rejected.
            if (!(s.m_81373_() instanceof ServerPlayer p)) return fail(s, "Players only");
            var f = fac(s, id);
            // An unknown faction returns 0 quietly because fac has already printed the error; a
            // known faction without a capital gets its own message.
            if (f == null || f.center == null) return f == null ? 0 : fail(s, id + " has no capital");
            AssaultRewardManager.join(id, f.center, p.m_20148_());
            return ok(s, "§aYou joined the assault on " + id);
        }));
    }
}
