package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.structures.workers.WorkerBuildDispatcher;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrdebugbuild <faction>: dispatches a build at the source position. */
public class DebugBuildCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(withArg("vrdebugbuild", 2, "faction", (s, id) -> {
            if (fac(s, id) == null) return 0;
            var p = pos(s);
            return WorkerBuildDispatcher.dispatch(s.m_81372_(), id, p)
                ? ok(s, "§aBuild dispatched at " + xyz(p)) : fail(s, "No build dispatched at " + xyz(p));
        }));
    }
}
