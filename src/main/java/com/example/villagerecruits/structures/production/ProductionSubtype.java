package com.example.villagerecruits.structures.production;

/** What a production site yields. */
public enum ProductionSubtype {
    LUMBER, MINE, WOOL, FARM, COW, FORGE;

    /** The subtype of that name (any case), or null for an unknown or empty name. */
    public static ProductionSubtype parse(String name) {
        if (name == null) return null;
        try { return valueOf(name.trim().toUpperCase(java.util.Locale.ROOT)); } catch (IllegalArgumentException e) { return null; }
    }
}
