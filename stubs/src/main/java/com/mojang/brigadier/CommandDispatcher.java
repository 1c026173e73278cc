// Stand-in for Brigadier (not the real library): the command tree; parses a line word by word (literals before arguments, checking requires) and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> b) { root.then(b); }

    public int execute(String input, S src) throws CommandSyntaxException {
        Map<String, Object> a = new HashMap<>();
        // Input is split on runs of spaces and each argument takes whole words. Brigadier reads
        // arguments from a StringReader cursor, so a quoted string with spaces works there but not
        // here.
        return parse(root, input.trim().split(" +"), 0, src, a).command.run(new com.mojang.brigadier.context.CommandContext<>(src, a));
    }

    private ArgumentBuilder<S, ?> parse(ArgumentBuilder<S, ?> node, String[] w, int i, S src, Map<String, Object> a) throws CommandSyntaxException {
        if (i == w.length && node.command != null) return node;
        ArgumentBuilder<S, ?> lit = i < w.length ? node.children.get(w[i]) : null;
        CommandSyntaxException e = null;
        for (ArgumentBuilder<S, ?> c : lit != null && lit.type == null ? List.of(lit) : node.children.values()) {
            if (i == w.length || c.type == null && c != lit || !c.requirement.test(src)) continue;
            boolean g = c.type != null && c.type.greedy();
            try {
                if (c.type != null) a.put(c.name, c.type.parse(g ? String.join(" ", Arrays.copyOfRange(w, i, w.length)) : w[i]));
                return parse(c, w, g ? w.length : i + 1, src, a);
            } catch (CommandSyntaxException x) {
                a.remove(c.name);
                if (e == null) e = x;
            }
        }
        if (e != null) throw e;
        String s = String.join(" ", Arrays.copyOf(w, Math.min(i + 1, w.length)));
        throw new CommandSyntaxException((node == root || i == w.length ? "Unknown or incomplete command" : "Incorrect argument for command")
                + " at position " + s.length() + ": " + (s.length() > 10 ? "..." + s.substring(s.length() - 10) : s) + "<--[HERE]");
    }
}
