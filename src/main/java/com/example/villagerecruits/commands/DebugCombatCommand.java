/*
 * Registers a debug command that prints one line per entry of the attack lock map and the active
 * attack map, then a summary line with both sizes.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.diplomacy.AttackLockManager;
import com.example.villagerecruits.npcgroups.AttackGroupManager;
import net.minecraft.core.BlockPos;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrdebugcombat: attack locks and running attacks. */
public class DebugCombatCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(plain("vrdebugcombat", s -> {
            // The return values of the per-entry ok calls are ignored.
            AttackLockManager.LOCKS.forEach((k, o) -> ok(s, "§7lock " + xyz(BlockPos.m_122022_(k)) + ": " + o));
            AttackGroupManager.ACTIVE.forEach((a, t) -> ok(s, "§7attack " + a + " -> " + xyz(t)));
            // The result comes from this summary, so the command returns 1 even when both maps are
            // empty.
            return ok(s, "§e" + AttackLockManager.LOCKS.size() + " lock(s), "
                + AttackGroupManager.ACTIVE.size() + " attack(s)");
        }));
    }
}
