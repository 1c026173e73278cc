// Stand-in for Brigadier (not the real library): the source and parsed arguments of one execution.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource, java.util.Map<String, Object> args) {
    public <V> V getArgument(String name, Class<V> c) { return c.cast(args.get(name)); }
}
