// Stand-in for Forge 47 (not the real Forge): CONFIGDIR is <run folder>/config (system property vr.run, default run).
package net.minecraftforge.fml.loading;

public enum FMLPaths {
    CONFIGDIR;
    public java.nio.file.Path get() { return java.nio.file.Path.of(System.getProperty("vr.run", "run"), "config"); }
}
