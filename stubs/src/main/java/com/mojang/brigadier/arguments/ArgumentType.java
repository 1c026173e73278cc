// Stand-in for Brigadier (not the real library): reads one argument from a word (or the rest of the line when greedy).
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word) throws com.mojang.brigadier.exceptions.CommandSyntaxException;
    default boolean greedy() { return false; }
}
