package com.example.villagerecruits.structures.production;

/** What a production site yields. */
public enum ProductionSubtype {
    LUMBER, MINE, WOOL, FARM, COW, FORGE;

    /** The subtype of that name (any case), or null for an unknown or empty name. */
    public static ProductionSubtype parse(String name) {
        try { return valueOf(name.trim().toUpperCase(java.util.Locale.ROOT)); } catch (Exception e) { return null; }
    }
}
