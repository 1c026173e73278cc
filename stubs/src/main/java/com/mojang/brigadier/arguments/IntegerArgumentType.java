// Stand-in for Brigadier (not the real library): an int argument within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int min, int max) implements ArgumentType<Integer> {
    public static IntegerArgumentType integer(int min) { return integer(min, Integer.MAX_VALUE); }
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(com.mojang.brigadier.context.CommandContext<?> c, String n) { return c.getArgument(n, Integer.class); }

    public Integer parse(String w) throws CommandSyntaxException {
        try {
            int v = Integer.parseInt(w);
            if (v >= min && v <= max) return v;
        } catch (NumberFormatException ignored) {}
        // Here one message covers non-numbers and out-of-range values, where Brigadier gives
        // separate invalid-integer, too-low and too-high errors.
        throw new CommandSyntaxException("Expected an integer from " + min + " to " + max + ", found '" + w + "'");
    }
}
