package com.example.villagerecruits.economy;

import com.example.villagerecruits.claim.VillageClaimIntegration;
import com.example.villagerecruits.config.VRConfig;
import com.example.villagerecruits.faction.VillageFaction;
import com.example.villagerecruits.faction.VillageFactionManager;
import com.example.villagerecruits.network.VRQueries;
import com.example.villagerecruits.world.VillageChunkLoader;
import com.talhanation.recruits.entities.AbstractRecruitEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * When a village faction's center has fewer recruits than the configured
 * minimum, spare adult villagers there are converted into recruits in place.
 *
 * Both passes are guarded by the {@code conscription_enabled} config flag:
 *
 * 1. <b>Online.</b> Every {@code INTERVAL} ticks, loaded centers below the
 *    floor convert up to {@code CONSCRIPTION_PER_PASS} villagers beyond the
 *    {@code CONSCRIPTION_KEEP_VILLAGERS} that are always kept.
 *
 * 2. <b>Offline.</b> An unloaded center can't be scanned, so its chunks are
 *    held and a conscription is scheduled {@code OFFLINE_WARMUP_TICKS} later.
 *    Once due, the recruit count is checked again and, if still low, a
 *    fraction of the spare villagers in the loaded area is converted.
 */
@Mod.EventBusSubscriber(modid = "village_recruits")
public final class VillageConscriptionManager {
    /** Horizontal half-extent of the villager scan box. */
    private static final int RADIUS = 48;

    /** Online pass: every ~60s at 20 TPS. */
    private static final int INTERVAL = 1200;

    /** Ticks before the deferred conscription runs after the hold is placed. */
    private static final long OFFLINE_WARMUP_TICKS = 100L;

    /** Hold duration covering the warmup plus the conscription tick itself. */
    private static final long OFFLINE_HOLD_TICKS = 200L;

    /** Resource id of the basic recruit entity we convert villagers into. */
    private static final ResourceLocation BASIC_RECRUIT =
            ResourceLocation.fromNamespaceAndPath("recruits", "recruit");

    /** Offline-conscription decisions deferred until their chunks have loaded. */
    private record PendingDraft(String factionId, ResourceKey<Level> dimension, long dueTick) {}
    /**
     * One pending draft per center position. The key is the position alone, so the dimension is
     * carried in the record.
     */
    private static final Map<BlockPos, PendingDraft> PENDING = new HashMap<>();

    /** Clears all deferred offline conscriptions. */
    public static void reset() {
        PENDING.clear();
    }

    private static int tickCounter = 0;
    private static boolean running = false;

    private VillageConscriptionManager() {}

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // While conscription is disabled, pending drafts are neither resolved nor dropped; they
        // wait until it is enabled again.
        if (!VRConfig.COMMON.CONSCRIPTION_ENABLED.get()) return;

        // Deferred offline conscriptions are checked every tick, not only on
        // the interval boundary.
        if (!PENDING.isEmpty()) resolvePending(event.getServer());

        tickCounter++;
        // With INTERVAL 1200 this passes once every 1200 END ticks, about 60 s at 20 TPS. Pending
        // drafts above are resolved before this count and outside the running guard.
        if (tickCounter % INTERVAL != 0) return;

        // Re-entrancy guard.
        if (running) return;
        running = true;
        try {
            for (ServerLevel level : event.getServer().m_129785_()) {
                processLevel(level);
            }
        } finally {
            running = false;
        }
    }

    private static void processLevel(ServerLevel level) {
        int minRecruits = VRConfig.COMMON.CONSCRIPTION_MIN_RECRUITS.get();

        for (VillageFaction faction : VillageFactionManager.getAllFactions()) {
            // Only factions whose id starts with village_ are conscripted.
            if (faction.id == null || !faction.id.startsWith("village_")) continue;

            // Each center of the faction is checked on its own.
            List<BlockPos> centers =
                    VillageClaimIntegration.getCentersForFaction(level, faction.id);
            if (centers == null || centers.isEmpty()) continue;

            for (BlockPos center : centers) {
                int recruits = VRQueries.countRecruitsAtCenter(level, faction.id, center);
                // Centers at or above the minimum are skipped, so the deficit in conscriptAtCenter
                // is always positive.
                if (recruits >= minRecruits) continue;

                // Offline fiefdom can't be scanned for villagers; defer the
                // decision until its (forced) chunks load.
                if (!level.m_143340_(center)) {
                    // The containsKey check stops later passes from re-holding chunks and
                    // rescheduling while this center already has a pending draft.
                    if (VRConfig.COMMON.OFFLINE_CONSCRIPTION_ENABLED.get()
                            && !PENDING.containsKey(center)) {
                        // The hold length (200) exceeds the warmup (100), so the due tick falls
                        // inside the hold.
                        VillageChunkLoader.hold(level, center, OFFLINE_HOLD_TICKS);
                        PENDING.put(center.m_7949_(),
                                new PendingDraft(faction.id, level.m_46472_(),
                                        level.m_46467_() + OFFLINE_WARMUP_TICKS));
                    }
                    continue;
                }

                conscriptAtCenter(level, faction, center, recruits, /*offline=*/false);
            }
        }
    }

    /** Resolve deferred offline conscriptions whose warmup has elapsed.
     *  Re-checks the recruit count first: if it has reached the minimum, do
     *  nothing. Otherwise convert a slice of spare villagers in the now-loaded
     *  scan area. */
    private static void resolvePending(MinecraftServer server) {
        int minRecruits = VRConfig.COMMON.CONSCRIPTION_MIN_RECRUITS.get();
        Iterator<Map.Entry<BlockPos, PendingDraft>> it = PENDING.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, PendingDraft> e = it.next();
            PendingDraft p = e.getValue();
            ServerLevel level = server.m_129880_(p.dimension());
            // A dimension that is no longer present drops its draft.
            if (level == null) { it.remove(); continue; }
            boolean due = level.m_46467_() >= p.dueTick();
            if (!due) continue; // wait for the warmup so the area is readable

            // The entry is removed before the checks below, so a due draft runs at most once. If
            // its center is still unloaded it is dropped, and a later interval pass may schedule a
            // new one.
            it.remove(); // due condition met: consume the entry

            BlockPos center = e.getKey();
            VillageFaction f = VillageFactionManager.getFaction(p.factionId());
            if (f == null) continue;
            if (!level.m_143340_(center)) continue; // still unloaded — no-op

            int recruits = VRQueries.countRecruitsAtCenter(level, p.factionId(), center);
            if (recruits >= minRecruits) continue;

            conscriptAtCenter(level, f, center, recruits, /*offline=*/true);
        }
    }

    /** Convert spare villagers at {@code center} to recruits.
     *  @param offline true → use the offline-conscription fraction of the spare villagers;
     *                 false → use the fixed per-pass cap for online fiefdoms. */
    private static void conscriptAtCenter(
            ServerLevel level, VillageFaction faction, BlockPos center, int recruits, boolean offline) {
        int minRecruits = VRConfig.COMMON.CONSCRIPTION_MIN_RECRUITS.get();
        int keepVillagers = VRConfig.COMMON.CONSCRIPTION_KEEP_VILLAGERS.get();

        // Only living adult villagers count.
        List<Villager> villagers = level.m_6443_(
                Villager.class,
                boxAround(level, center),
                v -> v != null && v.m_6084_() && !v.m_6162_()
        );

        // The kept villagers come off the top: 10 villagers with keep 3 leaves 7 spare.
        int spare = villagers.size() - keepVillagers;
        if (spare <= 0) return;

        // The offline size rounds up, so any positive fraction converts at least one. For example,
        // 7 spare at 0.25 gives ceil(1.75) = 2.
        int perPass = offline
                ? (int) Math.ceil(spare * VRConfig.COMMON.OFFLINE_CONSCRIPTION_FRACTION.get())
                : VRConfig.COMMON.CONSCRIPTION_PER_PASS.get();
        int deficit = minRecruits - recruits;
        // Conscript min(deficit, per-pass cap, spare) so the deficit drives
        // the size of the draft up to the configured ceiling.
        int toConvert = Math.min(Math.min(deficit, spare), perPass);

        // Villagers are taken in the order the query returned them. toConvert never exceeds spare,
        // so at least keepVillagers remain. For example, with minimum 5, 2 recruits, 7 spare and
        // per-pass 2, 2 are converted.
        for (int i = 0; i < toConvert && i < villagers.size(); i++) {
            conscript(level, villagers.get(i));
        }
    }

    /**
     * Replace a villager in place with a basic recruit.
     */
    private static void conscript(ServerLevel level, Villager villager) {
        if (villager == null || !villager.m_6084_()) return;

        EntityType<?> raw = ForgeRegistries.ENTITY_TYPES.getValue(BASIC_RECRUIT);
        // The villager is removed only after a recruit entity exists; an unregistered or
        // non-recruit type leaves it in place.
        if (raw == null) return;

        Entity entity = raw.m_20615_(level);
        if (!(entity instanceof AbstractRecruitEntity recruit)) return;

        // The position is read before the villager is discarded and is reused for the recruit,
        // which gets a random yaw.
        double x = villager.m_20185_();
        double y = villager.m_20186_();
        double z = villager.m_20189_();

        villager.m_142687_(Entity.RemovalReason.DISCARDED);

        recruit.m_7678_(x, y, z, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        ForgeEventFactory.onFinalizeSpawn(
                recruit, level, level.m_6436_(recruit.m_20183_()),
                MobSpawnType.EVENT, null, null);
        // A failing initSpawn is ignored, and the recruit is still added to the level.
        try { recruit.initSpawn(); } catch (Throwable ignored) {}
        level.m_7967_(recruit);
    }

    private static AABB boxAround(ServerLevel level, BlockPos center) {
        // The vertical range follows the surface height at the center column, not the center's own
        // y. A surface of 70 gives y 46 to 94, over a 96-block square.
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, center.m_123341_(), center.m_123343_());
        return new AABB(
                center.m_123341_() - RADIUS, surfaceY - 24, center.m_123343_() - RADIUS,
                center.m_123341_() + RADIUS, surfaceY + 24, center.m_123343_() + RADIUS
        );
    }
}
