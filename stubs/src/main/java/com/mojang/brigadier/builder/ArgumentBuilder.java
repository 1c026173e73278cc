// Stand-in for Brigadier (not the real library): a command tree node with children, requirement and command; a literal when it has no argument type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final String name;
    public final ArgumentType<?> type;
    public final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
    public Predicate<S> requirement = s -> true;
    public Command<S> command;
    ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

    public T then(ArgumentBuilder<S, ?> a) {
        ArgumentBuilder<S, ?> old = children.putIfAbsent(a.name, a);
        if (old != null && a.command != null) old.command = a.command;
        if (old != null) a.children.values().forEach(old::then);
        return (T) this;
    }

    public T requires(Predicate<S> r) { requirement = r; return (T) this; }
    public T executes(Command<S> c) { command = c; return (T) this; }
}
