/*
 * Registers a two-word operator command; any incomplete form prints the usage and returns 0. With
 * both words it checks both factions and rejects self-attacks and targets without a capital. It
 * then asks AttackGroupManager to launch against the target's center and reports a false result as
 * a taken lock.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;
import static com.mojang.brigadier.arguments.StringArgumentType.*;

import com.example.villagerecruits.npcgroups.AttackGroupManager;
import com.mojang.brigadier.Command;
import net.minecraft.commands.*;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrforceattack attacker target: launches the attack on the target's capital if its lock is free. */
public class ForceAttackCommand {
    public static void register(RegisterCommandsEvent event) {
        // A single usage command backs both the bare literal and the attacker-only form.
        Command<CommandSourceStack> u = c -> fail(c.getSource(), "Usage: /vrforceattack <attacker> <target>");
        event.getDispatcher().register(Commands.m_82127_("vrforceattack").requires(s -> s.m_6761_(2)).executes(u)
            .then(Commands.m_82129_("attacker", word()).executes(u).then(Commands.m_82129_("target", word()).executes(c -> {
                var s = c.getSource();
                String a = getString(c, "attacker"), t = getString(c, "target");
                // The attacker is looked up only to validate it. If that lookup fails, fac has
                // already printed the error, tf stays null and the target is never looked up.
                var tf = fac(s, a) == null ? null : fac(s, t);
                // No second message is sent, because fac has already reported the unknown faction.
                if (tf == null) return 0;
                if (a.equals(t) || tf.center == null) return fail(s, "No enemy capital to attack");
                return AttackGroupManager.launch(s.m_81372_(), a, t, tf.center)
                    ? ok(s, "§a" + a + " attacks " + t + " at " + xyz(tf.center)) : fail(s, "Lock on " + t + " is taken");
            }))));
    }
}
