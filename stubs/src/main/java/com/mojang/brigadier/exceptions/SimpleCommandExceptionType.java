// Stand-in for Brigadier (not the real library): a command error with a fixed message.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public record SimpleCommandExceptionType(Message m) {
    public CommandSyntaxException create() { return new CommandSyntaxException(m.getString()); }
}
