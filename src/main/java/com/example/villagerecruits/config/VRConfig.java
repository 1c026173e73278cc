/*
 * Defines every tunable value of the mod, split by theme over five ForgeConfigSpec builders. The
 * static block creates the builders, lets the Common constructor define each value on the builder
 * of its theme, and only then builds the five specs. Code reads the values through the handles
 * kept in COMMON. Integer entries share one range helper and fraction entries another, while two
 * doubles and all booleans are defined directly.
 */
package com.example.villagerecruits.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.*;

/** The mod's five config files (economy, military, politics, building, general) and their values. */
public final class VRConfig {
    /**
     * Five specs, one per theme, each holding only the entries defined on its own builder.
     */
    public static final ForgeConfigSpec ECONOMY_SPEC, MILITARY_SPEC, POLITICS_SPEC, BUILDING_SPEC, GENERAL_SPEC;
    public static final Common COMMON;

    static {
        Builder e = new Builder(), m = new Builder(), p = new Builder(), b = new Builder(), g = new Builder();
        // Common must run before any build call, because a spec contains only the entries defined
        // on its builder before it was built.
        COMMON = new Common(e, m, p, b, g);
        ECONOMY_SPEC = e.build();
        MILITARY_SPEC = m.build();
        POLITICS_SPEC = p.build();
        BUILDING_SPEC = b.build();
        GENERAL_SPEC = g.build();
    }

    private VRConfig() {}

    /** Every value, each defined in the spec of its theme. */
    public static final class Common {
        /**
         * Every int entry is defined through i, so each accepts 0 to 1,000,000.
         */
        public final IntValue VILLAGER_INCOME, MAX_ECONOMY_POINTS, MAX_EXPANSION_POINTS, MAX_CONSTRUCTION_POINTS,
                OFFLINE_WOOD_PER_CYCLE, OFFLINE_STONE_PER_CYCLE, OFFLINE_SAND_PER_CYCLE, OFFLINE_WOOL_PER_CYCLE,
                OFFLINE_MEAT_PER_CYCLE, OFFLINE_FOOD_GRAIN_PER_CYCLE, OFFLINE_LEATHER_PER_CYCLE,
                SMELT_IRON_PER_CYCLE, SMELT_COPPER_PER_CYCLE, SMELT_GOLD_PER_CYCLE,
                CONSCRIPTION_MIN_RECRUITS, CONSCRIPTION_KEEP_VILLAGERS, CONSCRIPTION_PER_PASS,
                POPULATION_CAP_START, POPULATION_CAP_MAX;
        /**
         * The three fractions go through f and stay within 0 to 1; OFFLINE_ORE_SCALE and
         * POPULATION_PER_BED are ranged 0 to 100 directly.
         */
        public final DoubleValue EXPANSION_INCOME_FRACTION, CONSTRUCTION_INCOME_FRACTION, OFFLINE_ORE_SCALE,
                OFFLINE_CONSCRIPTION_FRACTION, POPULATION_PER_BED;
        /**
         * Booleans carry no range, and each of the six defaults to true.
         */
        public final BooleanValue MATERIALS_ENABLED, EQUIPMENT_MATERIALS_ENABLED, CONSCRIPTION_ENABLED,
                OFFLINE_CONSCRIPTION_ENABLED, SIEGE_REQUIRE_GARRISON_CLEARED, POPULATION_CAP_ENABLED;

        /**
         * The parameter order economy, military, politics, building, general matches the builder
         * order in the static block; swapping two arguments would file entries under the wrong
         * theme's spec.
         */
        Common(Builder e, Builder m, Builder p, Builder b, Builder g) {
            VILLAGER_INCOME = i(e, "villager_income", 5);
            EXPANSION_INCOME_FRACTION = f(e, "expansion_income_fraction", 0.2);
            CONSTRUCTION_INCOME_FRACTION = f(e, "construction_income_fraction", 0.1);
            MAX_ECONOMY_POINTS = i(e, "max_economy_points", 10000);
            MAX_EXPANSION_POINTS = i(e, "max_expansion_points", 10000);
            MAX_CONSTRUCTION_POINTS = i(e, "max_construction_points", 10000);
            OFFLINE_WOOD_PER_CYCLE = i(e, "offline_wood_per_cycle", 8);
            OFFLINE_STONE_PER_CYCLE = i(e, "offline_stone_per_cycle", 8);
            OFFLINE_SAND_PER_CYCLE = i(e, "offline_sand_per_cycle", 4);
            OFFLINE_WOOL_PER_CYCLE = i(e, "offline_wool_per_cycle", 4);
            OFFLINE_MEAT_PER_CYCLE = i(e, "offline_meat_per_cycle", 2);
            OFFLINE_FOOD_GRAIN_PER_CYCLE = i(e, "offline_food_grain_per_cycle", 4);
            OFFLINE_LEATHER_PER_CYCLE = i(e, "offline_leather_per_cycle", 2);
            // Defined directly rather than through f, because f would cap the scale at 1.0; here
            // the default 1.0 sits inside a 0 to 100 range.
            OFFLINE_ORE_SCALE = e.defineInRange("offline_ore_scale", 1.0, 0.0, 100.0);
            SMELT_IRON_PER_CYCLE = i(e, "smelt_iron_per_cycle", 8);
            SMELT_COPPER_PER_CYCLE = i(e, "smelt_copper_per_cycle", 8);
            SMELT_GOLD_PER_CYCLE = i(e, "smelt_gold_per_cycle", 8);

            CONSCRIPTION_ENABLED = m.define("conscription_enabled", true);
            CONSCRIPTION_MIN_RECRUITS = i(m, "conscription_min_recruits", 5);
            CONSCRIPTION_KEEP_VILLAGERS = i(m, "conscription_keep_villagers", 3);
            CONSCRIPTION_PER_PASS = i(m, "conscription_per_pass", 2);
            OFFLINE_CONSCRIPTION_ENABLED = m.define("offline_conscription_enabled", true);
            OFFLINE_CONSCRIPTION_FRACTION = f(m, "offline_conscription_fraction", 0.25);

            // The politics spec holds this single entry.
            SIEGE_REQUIRE_GARRISON_CLEARED = p.define("siege_require_garrison_cleared", true);

            POPULATION_CAP_ENABLED = b.define("population_cap_enabled", true);
            POPULATION_CAP_START = i(b, "population_cap_start", 4);
            POPULATION_CAP_MAX = i(b, "population_cap_max", 20);
            // Like OFFLINE_ORE_SCALE, this multiplier may exceed 1, so it skips f.
            POPULATION_PER_BED = b.defineInRange("population_per_bed", 1.5, 0.0, 100.0);

            MATERIALS_ENABLED = g.define("materials_enabled", true);
            EQUIPMENT_MATERIALS_ENABLED = g.define("equipment_materials_enabled", true);
        }

        /**
         * Shared integer range: minimum 0, maximum 1,000,000, with the default passed in.
         */
        private static IntValue i(Builder b, String key, int def) {
            return b.defineInRange(key, def, 0, 1_000_000);
        }

        /**
         * Range 0.0 to 1.0, for values read as fractions.
         */
        private static DoubleValue f(Builder b, String key, double def) {
            return b.defineInRange(key, def, 0.0, 1.0);
        }
    }
}
