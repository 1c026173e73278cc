package com.example.villagerecruits.diplomacy;

import com.example.villagerecruits.faction.VillageFaction;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

/** Players who joined an assault on a village center, paid in emeralds when it falls. */
public final class AssaultRewardManager {
    private static final int REWARD = 10;

    /** An assault on a center of the target faction and its players. */
    public record Assault(String target, Set<UUID> players) {}

    /** centerKey -> assault. */
    public static final Map<Long, Assault> ASSAULTS = new HashMap<>();

    private AssaultRewardManager() {}

    public static void join(String targetFactionId, BlockPos center, UUID player) {
        Assault a = ASSAULTS.get(VillageFaction.centerKey(center));
        if (a == null || !a.target().equals(targetFactionId)) {
            ASSAULTS.put(VillageFaction.centerKey(center), a = new Assault(targetFactionId, new HashSet<>()));
        }
        a.players().add(player);
    }

    public static boolean hasJoinedAgainst(UUID player, String factionId) {
        return ASSAULTS.values().stream().anyMatch(a -> a.target().equals(factionId) && a.players().contains(player));
    }

    /** Pays the joined players present in the level and forgets the assault on that center. */
    public static void onConquer(ServerLevel level, String factionId, BlockPos center) {
        Assault a = ASSAULTS.remove(VillageFaction.centerKey(center));
        if (a == null) return;
        for (UUID u : a.players()) {
            Player p = level.m_46003_(u);
            if (p == null) continue;
            p.m_150109_().m_36054_(new ItemStack(Items.f_42616_, REWARD));
            p.m_213846_(Component.m_237113_("§aAssault won by " + factionId + ": §f+" + REWARD + " emeralds"));
        }
    }
}
