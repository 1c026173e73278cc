/*
 * Registers a command that resolves a faction through withFaction, prints its materials and
 * oreCounts maps on one line, then lists for each of its centers how many storage chests
 * PlayerStorageChest has bound there.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.economy.materials.PlayerStorageChest;
import com.example.villagerecruits.faction.VillageFaction;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrstock faction: material and equipment stock, storage chests per center. */
public class VrStockCommand {
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(withFaction("vrstock", 0, (s, f) -> {
            ok(s, "§7materials §f" + f.materials + " §7equipment §f" + f.oreCounts);
            // countOf is keyed by the long from VillageFaction.centerKey, not by the BlockPos
            // itself. The ok line above is sent first, and eachCenter's result becomes the
            // command's result.
            return eachCenter(s, f.id, (g, c) -> "storage chests " + PlayerStorageChest.countOf(VillageFaction.centerKey(c)));
        }));
    }
}
