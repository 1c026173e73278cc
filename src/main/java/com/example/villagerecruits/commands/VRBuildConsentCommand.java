/*
 * Registers an operator command that flips VillageBuilderManager.allowBuildNearPlayers and echoes
 * the new value.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.structures.workers.VillageBuilderManager;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrbuildconsent: toggles builds rising while players are near. */
public class VRBuildConsentCommand {
    public static void register(RegisterCommandsEvent e) {
        // x ^= true inverts the boolean and yields the result, so the message shows the state
        // after the toggle.
        e.getDispatcher().register(plain("vrbuildconsent",
            s -> ok(s, "§eBuilding near players: " + (VillageBuilderManager.allowBuildNearPlayers ^= true))));
    }
}
