/*
 * Registers an operator command that flips the static VillageBuilderManager.fastBuild flag and
 * prints its new value. Running it twice restores the previous setting.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.structures.workers.VillageBuilderManager;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrbuildfast: toggles faster block-by-block building. */
public class VRBuildFastCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(plain("vrbuildfast",
            s -> ok(s, "§eFast build: " + (VillageBuilderManager.fastBuild ^= true))));
    }
}
