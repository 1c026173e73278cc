/*
 * Registers a debug command that compares two surface heights at the source's column: the
 * motion-blocking heightmap minus one, and RoadGround's surface height, which skips trees.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.structures.RoadGround;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrclimbtest: top block y at the source with and without trees. */
public class ClimbTestCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(plain("vrclimbtest", s -> {
            var p = pos(s);
            var l = s.m_81372_();
            int x = p.m_123341_(), z = p.m_123343_();
            // Both values are computed from the same x and z, so any difference comes from the
            // blocks each method counts.
            return ok(s, "§eTop y with trees " + (l.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z) - 1)
                + ", without " + RoadGround.surfaceYNoTrees(l, x, z));
        }));
    }
}
