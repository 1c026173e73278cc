package com.example.villagerecruits.structures.meta;

/** Metadata of a buildable structure, read by Gson from {@link StructureMetaStore}'s sources. */
public class StructureMeta {
    public String key;
    /** Only verified structures are built. */
    public boolean verified;
    /** Production subtype name ({@code ProductionSubtype}), or null for none. */
    public String subtype;
    /** Construction points a build costs. */
    public int cost = 10;
    /** Footprint (x, z) and wall height in blocks. */
    public int width = 5, depth = 5, height = 4;
}
