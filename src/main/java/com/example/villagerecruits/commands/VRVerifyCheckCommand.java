/*
 * Registers a level-0 command that looks up a StructureMetaStore entry by key and reports whether
 * it is absent, verified or not verified.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.structures.meta.StructureMetaStore;
import com.mojang.brigadier.arguments.StringArgumentType;
import net.minecraft.commands.Commands;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrverifycheck <key>: whether the structure meta exists and is verified. */
public class VRVerifyCheckCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(lit("vrverifycheck", 0, "<key>")
            .then(Commands.m_82129_("key", StringArgumentType.greedyString()).executes(c -> {
                // Trimming strips surrounding spaces, so " key" and "key" find the same entry.
                String k = StringArgumentType.getString(c, "key").trim();
                var m = StructureMetaStore.get(k);
                return m == null ? fail(c.getSource(), "No structure meta " + k)
                    : ok(c.getSource(), "§e" + k + (m.verified ? " §averified" : " §cnot verified"));
            })));
    }
}
