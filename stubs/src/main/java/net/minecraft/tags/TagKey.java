// Stand-in for TagKey (not the real Minecraft): a tag, as a membership test.
package net.minecraft.tags;

public interface TagKey<T> extends java.util.function.Predicate<T> {
}
