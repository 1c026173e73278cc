// Stand-in for Brigadier (not the real library): a command error with a fixed message.
package com.mojang.brigadier.exceptions;

public record SimpleCommandExceptionType(com.mojang.brigadier.Message m) {
    public CommandSyntaxException create() { return new CommandSyntaxException(m.getString()); }
}
