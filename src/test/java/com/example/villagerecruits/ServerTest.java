package com.example.villagerecruits;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server with the mod loaded, as the start does, in a fresh run folder per test. */
public abstract class ServerTest {
    @TempDir protected Path runDir;
    protected MinecraftServer server;

    @BeforeEach
    void startServer() { server = Main.start(runDir); }

    @AfterEach
    void stopServer() { if (server != null) Main.stop(server); }

    /** Stops the server and starts a new one on the same run folder. */
    protected void restart() {
        Main.stop(server);
        server = Main.start(runDir);
    }

    protected ServerLevel level() { return server.overworld(); }

    /** Runs console lines as the start does and returns what they printed. */
    protected String run(String... lines) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) Main.runLine(server, line);
        } finally {
            System.setOut(old);
        }
        return buf.toString(StandardCharsets.UTF_8);
    }
}
