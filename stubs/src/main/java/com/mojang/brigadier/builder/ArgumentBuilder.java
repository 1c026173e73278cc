// Stand-in for Brigadier (not the real library): builds a node with children, requirement and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S, ?>> args = new ArrayList<>();
    private Predicate<S> req = s -> true;
    private Command<S> cmd;
    ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
    public T then(ArgumentBuilder<S, ?> a) { args.add(a); return (T) this; }
    public T requires(Predicate<S> r) { req = r; return (T) this; }
    public T executes(Command<S> c) { cmd = c; return (T) this; }
    public CommandNode<S> build() {
        CommandNode<S> n = new CommandNode<>(name, type, req, cmd);
        for (ArgumentBuilder<S, ?> a : args) n.addChild(a.build());
        return n;
    }
}
