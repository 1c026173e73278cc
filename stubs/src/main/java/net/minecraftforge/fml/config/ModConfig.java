// Stand-in for Forge 47 (not the real Forge): config kinds.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
