/*
 * Sends one conquest announcement to each player of the given level. The text names the new owner,
 * the old owner and the center's x and z, leaving out y.
 */
package com.example.villagerecruits.announce;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;

/** Chat announcements to a level's players. */
public final class VillageAnnouncer {
    private VillageAnnouncer() {}

    public static void announceConquest(ServerLevel level, String oldOwner, String newOwner, BlockPos center) {
        // The message is built once, before the loop, and the same component goes to every player.
        Component msg = Component.m_237113_("§6[Villages] §f" + newOwner + " §7conquered the center of §f" + oldOwner
                + " §7at [" + center.m_123341_() + ", " + center.m_123343_() + "]");
        for (ServerPlayer p : level.m_6907_()) p.m_213846_(msg);
    }
}
