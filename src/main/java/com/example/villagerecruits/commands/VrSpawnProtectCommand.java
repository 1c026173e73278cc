/*
 * Registers a command taking a faction id that, through eachCenter, prints one line per center of
 * that faction with the radius MobSpawnProtection.radiusFor computes, the same radius used to
 * block monster spawns.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.events.MobSpawnProtection;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrspawnprotect <faction>: per center the spawn protection radius. */
public class VrSpawnProtectCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(withArg("vrspawnprotect", 0, "faction",
            (s, id) -> eachCenter(s, id, (f, c) -> "radius " + MobSpawnProtection.radiusFor(f, c))));
    }
}
