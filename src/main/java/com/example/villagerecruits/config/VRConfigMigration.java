package com.example.villagerecruits.config;

import java.nio.file.*;
import net.minecraftforge.fml.loading.FMLPaths;

/** Moves a legacy single config file aside so the five split files start from defaults. */
public final class VRConfigMigration {
    private VRConfigMigration() {}
    private static boolean done;

    /** Once: config/village_recruits-common.toml -> config/village_recruits/legacy-common.toml. */
    public static void runOnce() {
        if (done) return;
        done = true;
        Path dir = FMLPaths.CONFIGDIR.get(), old = dir.resolve("village_recruits-common.toml");
        try {
            if (Files.exists(old)) Files.move(old, Files.createDirectories(dir.resolve("village_recruits"))
                    .resolve("legacy-common.toml"), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            System.out.println("[VillageRecruits] Legacy config not moved: " + e);
        }
    }
}
