/*
 * Cancels a player's interaction with a villager when the player has joined an assault against
 * some faction and the villager stands within the radius of one of that faction's centers. Only
 * server-side interactions are checked.
 */
package com.example.villagerecruits.diplomacy;

import com.example.villagerecruits.claim.VillageClaimIntegration;
import com.example.villagerecruits.events.MobSpawnProtection;
import com.example.villagerecruits.faction.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** A village's villagers refuse to trade with a player who joined an assault against it. */
public class EmbargoEventHandler {
    @SubscribeEvent
    public void onInteract(PlayerInteractEvent.EntityInteract e) {
        if (!(e.getTarget() instanceof Villager v) || !(e.getLevel() instanceof ServerLevel l)) return;
        for (VillageFaction f : VillageFactionManager.getAllFactions())
            if (AssaultRewardManager.hasJoinedAgainst(e.getEntity().m_20148_(), f.id))
                for (BlockPos c : VillageClaimIntegration.getCentersForFaction(l, f.id)) {
                    if (MobSpawnProtection.isInside(f, c, v.m_20185_(), v.m_20189_())) {
                        e.setCanceled(true);
                        e.getEntity().m_213846_(Component.m_237113_("§cThis village will not trade with you."));
                        // Returning at the first match cancels once and sends the refusal a single
                        // time.
                        return;
                    }
                }
    }
}
