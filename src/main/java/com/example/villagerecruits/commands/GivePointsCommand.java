/*
 * Registers an operator command taking a faction, a point kind and an amount of at least 1;
 * incomplete forms print the usage. The matching point field of the faction rises by the amount,
 * capped at the configured maximum for that kind, and the resulting value is echoed.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;
import static com.example.villagerecruits.config.VRConfig.COMMON;
import static com.mojang.brigadier.arguments.IntegerArgumentType.*;
import static com.mojang.brigadier.arguments.StringArgumentType.*;

import com.mojang.brigadier.Command;
import net.minecraft.commands.*;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrgivepoints faction economy|expansion|construction amount: adds points, capped at the maximums. */
public class GivePointsCommand {
    public static void register(RegisterCommandsEvent event) {
        // One usage command backs the bare literal and every partial argument form.
        Command<CommandSourceStack> u = c -> fail(c.getSource(), "Usage: /vrgivepoints <faction> <economy|expansion|construction> <amount>");
        event.getDispatcher().register(Commands.m_82127_("vrgivepoints").requires(s -> s.m_6761_(2)).executes(u)
            .then(Commands.m_82129_("faction", word()).executes(u).then(Commands.m_82129_("kind", word()).executes(u)
                .then(Commands.m_82129_("amount", integer(1)).executes(c -> {
                    String k = getString(c, "kind");
                    int n = getInteger(c, "amount"), v;
                    // The faction is resolved before the kind is checked, so an unknown faction is
                    // reported even when the kind is also invalid.
                    var f = fac(c.getSource(), getString(c, "faction"));
                    if (f == null) return 0;
                    switch (k) {
                        // The sum is computed in long so it cannot wrap before the cap applies:
                        // 2147483000 plus 1000 stays 2147484000 until min clamps it. A value
                        // already above the maximum is lowered to the maximum.
                        case "economy" -> v = f.economyPoints = (int) Math.min((long) f.economyPoints + n, COMMON.MAX_ECONOMY_POINTS.get());
                        case "expansion" -> v = f.expansionPoints = (int) Math.min((long) f.expansionPoints + n, COMMON.MAX_EXPANSION_POINTS.get());
                        case "construction" -> v = f.constructionPoints = (int) Math.min((long) f.constructionPoints + n, COMMON.MAX_CONSTRUCTION_POINTS.get());
                        // An unknown kind fails without touching any field, because only the
                        // matching branch assigns.
                        default -> { return fail(c.getSource(), "Unknown kind: " + k); }
                    }
                    // v holds the capped value, which can be less than the old value plus n.
                    return ok(c.getSource(), "§a" + f.id + " " + k + " points: " + v);
                })))));
    }
}
