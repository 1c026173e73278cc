// Stand-in for Brigadier (not the real library): the source and parsed arguments of one execution.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, Object> args) {
    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> c) {
        if (!args.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "'");
        return (V) args.get(name);
    }
}
