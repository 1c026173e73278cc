package com.example.villagerecruits.util;

import java.util.*;

/** Checks once that the companion classes the mod calls and its bundled structure_meta.json are present. */
public final class ModIntegrityCheck {
    private ModIntegrityCheck() {}
    private static List<String> missing;

    /** Runs the check (once). */
    public static synchronized void runOnce() {
        if (missing != null) return;
        missing = new ArrayList<>();
        for (String c : new String[] {"recruits.entities.AbstractRecruitEntity", "recruits.ClaimEvents",
                "recruits.SiegeEvent", "recruits.world.RecruitsClaim", "workers.entities.AbstractWorkerEntity"}) {
            try {
                Class.forName("com.talhanation." + c, false, ModIntegrityCheck.class.getClassLoader());
            } catch (Throwable t) {
                missing.add("com.talhanation." + c);
            }
        }
        String meta = "/assets/village_recruits/vr_defaults/structure_meta.json";
        if (ModIntegrityCheck.class.getResource(meta) == null) missing.add(meta);
    }

    /** What is missing (empty when all is there). */
    public static List<String> missing() {
        runOnce();
        return List.copyOf(missing);
    }

    /** Whether the optional workers classes are present. */
    public static boolean workersPresent() {
        return missing().stream().noneMatch(m -> m.contains(".workers."));
    }
}
