// Stand-in for Tag (not the real Minecraft): an NBT value.
package net.minecraft.nbt;

public interface Tag extends java.io.Serializable {
}
