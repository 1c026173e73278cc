/*
 * Registers an operator debug command that asks WorkerBuildDispatcher to start a build for the
 * named faction at the source's block. The message follows the dispatcher's boolean result.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.structures.workers.WorkerBuildDispatcher;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrdebugbuild <faction>: dispatches a build at the source position. */
public class DebugBuildCommand {
    public static void register(RegisterCommandsEvent e) {
        // withFaction has already rejected unknown ids with 0, so this lambda always gets an
        // existing faction.
        e.getDispatcher().register(withFaction("vrdebugbuild", 2, (s, f) -> {
            var p = pos(s);
            return WorkerBuildDispatcher.dispatch(s.m_81372_(), f.id, p)
                ? ok(s, "§aBuild dispatched at " + xyz(p)) : fail(s, "No build dispatched at " + xyz(p));
        }));
    }
}
