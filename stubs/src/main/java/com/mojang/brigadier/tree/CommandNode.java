// Stand-in for Brigadier (not the real library): a node of the command tree (a literal when it has no argument type).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.*;
import java.util.function.Predicate;

public class CommandNode<S> {
    public final String name;
    public final ArgumentType<?> type;
    public final Predicate<S> requirement;
    public Command<S> command;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> req, Command<S> cmd) { this.name = name; this.type = type; requirement = req; command = cmd; }
    public CommandNode<S> getChild(String n) { return children.get(n); }

    public void addChild(CommandNode<S> n) {
        CommandNode<S> old = children.putIfAbsent(n.name, n);
        if (old != null && n.command != null) old.command = n.command;
        if (old != null) n.children.values().forEach(old::addChild);
    }
}
