package com.example.villagerecruits.economy;

import com.example.villagerecruits.claim.VillageClaimIntegration;
import com.example.villagerecruits.config.VRConfig;
import com.example.villagerecruits.data.VillageProductionSaveData;
import com.example.villagerecruits.economy.materials.ResourceFamily;
import com.example.villagerecruits.economy.materials.VillageEquipmentStock;
import com.example.villagerecruits.economy.materials.VillageMaterialStock;
import com.example.villagerecruits.faction.VillageFaction;
import com.example.villagerecruits.faction.VillageFactionManager;
import com.example.villagerecruits.structures.production.ProductionSubtype;
import com.example.villagerecruits.structures.production.VillageProductionManager;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "village_recruits")
public class VillageEconomySystem {

    /**
     * Counts every server tick, including ticks skipped by the re-entry guard, so the per-faction
     * schedule keeps advancing.
     */
    private static int tickCounter = 0;
    private static boolean running = false;
    private static final boolean DEBUG = false;

    /** Ticks a site must remain unloaded before it starts trickling
     *  production forward. */
    public static final long OFFLINE_GRACE_TICKS = 2400L; // ~2 minutes

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        tickCounter++;
        // Re-entry guard: a nested tick while a pass is running is skipped, and the finally block
        // always clears the flag, even if a level throws.
        if (running) return;
        running = true;

        try {
            for (ServerLevel level : event.getServer().m_129785_()) {
                processEconomy(level);
            }
        } finally {
            running = false;
        }
    }

    private static void processEconomy(ServerLevel level) {

        final int RADIUS = 112;

        // A faction with no centers in this level is skipped entirely: no offset is assigned, and
        // it gets no income, offline output or smelting here.
        for (VillageFaction faction : VillageFactionManager.getAllFactions()) {

            List<BlockPos> centers =
                    VillageClaimIntegration.getCentersForFaction(level, faction.id);

            if (centers == null || centers.isEmpty()) {
                continue;
            }

            // Give this faction a stable offset
            if (faction.economyOffset == -1) {
                // -1 marks an unassigned offset. The drawn value lies in 0..2999, the same range
                // as tickCounter % 3000, so each faction runs once every 3000 ticks, with factions
                // spread across that window.
                faction.economyOffset = level.f_46441_.m_188503_(3000);
            }

            // Only run economy when tickCounter matches THIS faction's offset
            if ((tickCounter % 3000) != faction.economyOffset) continue;

            int totalWorkers = 0;

            // Count villagers near EVERY center in this faction
            for (BlockPos center : centers) {
                if (center == null) continue;

                // Re-center on the surface so villagers on high ground still count
                int surfaceY = level.m_6924_(
                        Heightmap.Types.WORLD_SURFACE,
                        center.m_123341_(),
                        center.m_123343_()
                );

                Vec3 centerVec = new Vec3(
                        center.m_123341_() + 0.5,
                        surfaceY + 0.5,
                        center.m_123343_() + 0.5
                );

                // Each center gets its own box, so a villager inside several overlapping boxes is
                // counted once per box.
                AABB box = AABB.m_82333_(centerVec).m_82400_(RADIUS);

                totalWorkers += level.m_45976_(
                        Villager.class,
                        box
                ).size();
            }


            // Stored on the faction, so the value reflects the latest cycle.
            faction.workers = totalWorkers;
            int incomePerVillager = VRConfig.COMMON.VILLAGER_INCOME.get();

            // Total base income generated from workers
            int produced = faction.workers * incomePerVillager;

            double expFraction = VRConfig.COMMON.EXPANSION_INCOME_FRACTION.get();
            double constrFraction = VRConfig.COMMON.CONSTRUCTION_INCOME_FRACTION.get();

            // Worked example: 10 workers at income 5 make 50. An expansion fraction of 0.2 gives
            // 10 and a construction fraction of 0.1 gives 5, leaving 50 - 10 = 40 for the
            // treasury.
            int toExpansion = (int) Math.round(produced * expFraction);
            int toConstruction = (int) Math.round(produced * constrFraction);

            // Treasury gets the remainder (never negative if fractions <= 1.0)
            int toTreasury = produced - toExpansion;

            if (toTreasury < 0) toTreasury = 0; // safety for misconfigured values

            faction.economyPoints += toTreasury;
            faction.expansionPoints += toExpansion;
            faction.constructionPoints += toConstruction;

            // Clamp to configured maximums
            int maxMoney = VRConfig.COMMON.MAX_ECONOMY_POINTS.get();
            // Caps are applied after adding, so any overshoot above the maximum is lost.
            if (faction.economyPoints > maxMoney) faction.economyPoints = maxMoney;

            int maxExpansion = VRConfig.COMMON.MAX_EXPANSION_POINTS.get();
            if (faction.expansionPoints > maxExpansion) faction.expansionPoints = maxExpansion;

            int maxConstruction = VRConfig.COMMON.MAX_CONSTRUCTION_POINTS.get();
            if (faction.constructionPoints > maxConstruction) faction.constructionPoints = maxConstruction;

            // Offline production: when a site's chunks are NOT loaded, credit a
            // baseline share of its output on the same cycle.
            if (VRConfig.COMMON.MATERIALS_ENABLED.get()) {
                creditOfflineProduction(level, faction);
            }

            // Smelt raw ore from oreCounts into ingots.
            if (VRConfig.COMMON.EQUIPMENT_MATERIALS_ENABLED.get()) {
                smeltOres(level, faction);
            }
        }
    }

    /** Periodic offline trickle: unloaded production sites still make their baseline. */
    private static void creditOfflineProduction(ServerLevel level, VillageFaction faction) {
        creditOfflineProduction(level, faction, null);
    }

    /**
     * Credits baseline output for the faction's unloaded production sites once their
     * grace window has passed; loaded sites instead refresh their last-loaded tick.
     *
     * @param onlyCenter when non-null, only sites belonging to that village center are
     *                   handled; when null, every site of the faction is.
     */
    static void creditOfflineProduction(ServerLevel level, VillageFaction faction, BlockPos onlyCenter) {
        List<VillageProductionManager.Site> sites = VillageProductionManager.sitesOf(faction.id);
        if (sites.isEmpty()) return;

        long now = level.m_46467_();
        for (VillageProductionManager.Site s : sites) {
            // When a center is given, sites with a null center never match it.
            if (onlyCenter != null && (s.center == null || !s.center.equals(onlyCenter))) continue;
            // Output is credited only when both the site and its village center are unloaded. If
            // either is loaded, the site takes the refresh path below.
            if (!VillageProductionManager.isSiteLoaded(level, s) && !VillageProductionManager.isVillageCenterLoaded(level, s)) {
                // Grace period: no trickle while the site is still inside its
                // post-unload window.
                if (now - s.lastLoadedTick < OFFLINE_GRACE_TICKS) continue;

                switch (s.subtype) {
                    case LUMBER -> VillageMaterialStock.add(level, faction, ResourceFamily.WOOD,
                            VRConfig.COMMON.OFFLINE_WOOD_PER_CYCLE.get());
                    case MINE -> {
                        VillageMaterialStock.add(level, faction, ResourceFamily.STONE,
                                VRConfig.COMMON.OFFLINE_STONE_PER_CYCLE.get());
                        VillageMaterialStock.add(level, faction, ResourceFamily.SAND,
                                VRConfig.COMMON.OFFLINE_SAND_PER_CYCLE.get());
                        creditOfflineOres(level, faction);
                    }
                    case WOOL -> {
                        VillageMaterialStock.add(level, faction, ResourceFamily.WOOL,
                                VRConfig.COMMON.OFFLINE_WOOL_PER_CYCLE.get());
                        VillageEquipmentStock.add(level, faction, "food_meat",
                                VRConfig.COMMON.OFFLINE_MEAT_PER_CYCLE.get());
                    }
                    case FARM -> VillageEquipmentStock.add(level, faction, "food_grain",
                            VRConfig.COMMON.OFFLINE_FOOD_GRAIN_PER_CYCLE.get());
                    case COW -> {
                        VillageEquipmentStock.add(level, faction, "leather",
                                VRConfig.COMMON.OFFLINE_LEATHER_PER_CYCLE.get());
                        VillageEquipmentStock.add(level, faction, "food_meat",
                                VRConfig.COMMON.OFFLINE_MEAT_PER_CYCLE.get());
                    }
                    default -> { /* no offline output for other subtypes */ }
                }
                // Skips the refresh, so lastLoadedTick stays at the last tick the site was seen
                // loaded.
                continue;
            }
            // Loaded: move the grace anchor forward.
            s.lastLoadedTick = now;
            // Runs for every loaded site on every pass, so the anchor change is persisted.
            VillageProductionSaveData.get(level).m_77762_();
        }
    }

    /** Smelts raw ore into ingots when the faction has a forge, one ore plus one coal per ingot. */
    static void smeltOres(ServerLevel level, VillageFaction faction) {
        // Without a FORGE site, no ore or coal is consumed.
        if (!VillageProductionManager.hasSiteOfSubtype(faction.id, ProductionSubtype.FORGE)) {
            return;
        }
        // The three metals share the coal supply in this order, so iron draws coal first.
        smeltOne(level, faction, "minecraft:raw_iron", "iron_ingot",
                VRConfig.COMMON.SMELT_IRON_PER_CYCLE.get());
        smeltOne(level, faction, "minecraft:raw_copper", "copper_ingot",
                VRConfig.COMMON.SMELT_COPPER_PER_CYCLE.get());
        smeltOne(level, faction, "minecraft:raw_gold", "gold_ingot",
                VRConfig.COMMON.SMELT_GOLD_PER_CYCLE.get());
    }

    private static void smeltOne(ServerLevel level, VillageFaction faction, String oreId, String ingotKey, int perCycle) {
        if (perCycle <= 0) return;
        int ore = faction.oreCounts.getOrDefault(oreId, 0);
        int coal = faction.oreCounts.getOrDefault("minecraft:coal", 0);
        // Worked example: with perCycle 8, ore 5 and coal 3, the amount is 3. That spends 3 ore
        // and 3 coal and adds 3 ingots.
        int amount = Math.min(perCycle, Math.min(ore, coal));
        if (amount <= 0) return;
        VillageEquipmentStock.spend(level, faction, oreId, amount);
        VillageEquipmentStock.spend(level, faction, "minecraft:coal", amount);
        VillageEquipmentStock.add(level, faction, ingotKey, amount);
    }

    /** Small ambient ore trickle for an unvisited MINE, scaled by
     *  OFFLINE_ORE_SCALE (0 disables it entirely). */
    private static void creditOfflineOres(ServerLevel level, VillageFaction faction) {
        double scale = VRConfig.COMMON.OFFLINE_ORE_SCALE.get();
        if (scale <= 0.0) return;
        // Amounts are rounded per ore, so a small scale can round to zero. At 0.1, coal is
        // round(0.3) = 0. At 0.5, coal is round(1.5) = 2 and iron round(1.0) = 1.
        addOre(level, faction, "minecraft:coal", (int) Math.round(3 * scale));
        addOre(level, faction, "minecraft:raw_iron", (int) Math.round(2 * scale));
        addOre(level, faction, "minecraft:raw_copper", (int) Math.round(2 * scale));
        // These rolls are independent of the rounded amounts. At a scale of 10 or more the diamond
        // roll always succeeds, and gold does so from about 3.34.
        if (level.f_46441_.m_188500_() < 0.3 * scale) addOre(level, faction, "minecraft:raw_gold", 1);
        if (level.f_46441_.m_188500_() < 0.1 * scale) addOre(level, faction, "minecraft:diamond", 1);
    }

    private static void addOre(ServerLevel level, VillageFaction faction, String itemId, int amount) {
        // Zero or negative amounts from rounding are dropped here.
        if (amount <= 0) return;
        VillageEquipmentStock.add(level, faction, itemId, amount);
    }

    /**
     * Immediately credit income for ONE village center, without waiting for the next cycle.
     * Uses the same formula as the periodic pass; scoped to a single center.
     */
    static void creditVillagerIncomeForCenter(ServerLevel level, VillageFaction faction, BlockPos center) {
        // Same radius and surface re-centering as the periodic pass, so a center yields the same
        // count either way.
        final int RADIUS = 112;
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE,
                center.m_123341_(), center.m_123343_());
        Vec3 centerVec = new Vec3(center.m_123341_() + 0.5, surfaceY + 0.5, center.m_123343_() + 0.5);
        AABB box = AABB.m_82333_(centerVec).m_82400_(RADIUS);
        // Unlike the periodic pass, this leaves faction.workers unchanged and has no null check on
        // center.
        int workers = level.m_45976_(Villager.class, box).size();

        int incomePerVillager = VRConfig.COMMON.VILLAGER_INCOME.get();
        int produced = workers * incomePerVillager;
        double expFraction = VRConfig.COMMON.EXPANSION_INCOME_FRACTION.get();
        double constrFraction = VRConfig.COMMON.CONSTRUCTION_INCOME_FRACTION.get();
        int toExpansion = (int) Math.round(produced * expFraction);
        int toConstruction = (int) Math.round(produced * constrFraction);
        // Clamped at zero, then each pool is capped at its configured maximum.
        int toTreasury = Math.max(0, produced - toExpansion);

        faction.economyPoints = Math.min(faction.economyPoints + toTreasury,
                VRConfig.COMMON.MAX_ECONOMY_POINTS.get());
        faction.expansionPoints = Math.min(faction.expansionPoints + toExpansion,
                VRConfig.COMMON.MAX_EXPANSION_POINTS.get());
        faction.constructionPoints = Math.min(faction.constructionPoints + toConstruction,
                VRConfig.COMMON.MAX_CONSTRUCTION_POINTS.get());
    }
}
