// Stand-in for DifficultyInstance (not the real Minecraft): passed to spawn hooks, empty.
package net.minecraft.world;

public class DifficultyInstance {
}
