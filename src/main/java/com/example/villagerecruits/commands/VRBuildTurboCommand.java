/*
 * Registers an operator command that toggles VillageBuilderManager.turboBuild with ^= true and
 * reports the value after the flip; running it twice restores the original setting.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.structures.workers.VillageBuilderManager;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrbuildturbo: toggles placing whole structures at once. */
public class VRBuildTurboCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(plain("vrbuildturbo",
            s -> ok(s, "§eTurbo build: " + (VillageBuilderManager.turboBuild ^= true))));
    }
}
