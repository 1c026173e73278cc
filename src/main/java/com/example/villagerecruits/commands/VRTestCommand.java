/*
 * Registers a debug command reporting ModIntegrityCheck's results. It succeeds when missing() is
 * empty and otherwise fails, listing the missing names.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.util.ModIntegrityCheck;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrtest: the integrity check's result; fails when something is missing. */
public class VRTestCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(plain("vrtest", s -> {
            var m = ModIntegrityCheck.missing();
            // The worker suffix is computed once and appended to both outcomes.
            String w = ModIntegrityCheck.workersPresent() ? " (workers present)" : " (no workers)";
            return m.isEmpty() ? ok(s, "§aAll present" + w) : fail(s, "Missing: " + String.join(", ", m) + w);
        }));
    }
}
