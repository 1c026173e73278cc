// Stand-in for Brigadier (not the real library): a word or the rest of the line.
package com.mojang.brigadier.arguments;

public record StringArgumentType(boolean greedy) implements ArgumentType<String> {
    public static StringArgumentType word() { return new StringArgumentType(false); }
    public static StringArgumentType greedyString() { return new StringArgumentType(true); }
    public static String getString(com.mojang.brigadier.context.CommandContext<?> c, String n) { return c.getArgument(n, String.class); }
    public String parse(String w) { return w; }
}
