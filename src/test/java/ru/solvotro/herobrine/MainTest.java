/*
 * Drives the Herobrine plug-in through the stub host. Each test loads a fresh server into a
 * temporary plugins folder with Steve online, then runs /hs commands or raw events, advances the
 * tick counter and compares what the stubs printed. Every printed line starts with the tick in
 * brackets, so the expected lists fix both what happened and when. Main.runs is static state of
 * the plug-in that the tests clear and read directly.
 */
package ru.solvotro.herobrine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import host.Host;
import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.event.NPCDamageEntityEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

    /**
     * JUnit gives each test its own empty folder, so every enable writes config.yml afresh.
     */
    @TempDir
    File plugins;

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Player steve;

    @BeforeEach
    void enable() throws Exception {
        // Output is redirected before Host.load so that every Bukkit.print from here on lands in
        // out; restore puts the real stdout back.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // The list is static and outlives a test, so names left by an earlier test would break the
        // runs assertions.
        Main.runs.clear();
        Host.load(plugins);
        ticks(1); // the haunting task's first run: nobody online yet
        steve = new Player("Steve", new Location(100, 62.38, 200, -90, 0)); // eye at (100,64,200), facing +X
        Bukkit.addPlayer(steve);
        // Drops the join line and anything printed during loading, so lines() holds only what the
        // test itself triggers.
        out.reset();
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    /**
     * Each tick runs the due tasks and then advances the counter. Enable already used tick 0, so
     * output from a test's first tick is labelled [1].
     */
    private static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            BukkitRunnable.tick();
        }
    }

    private List<String> lines() {
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    @Test
    void seeSpawnsBehindCountsDownJumpsAndRemovesAtTick150() {
        Host.run("hs see Steve");
        // 400 ticks go well past the removal, so the exact match also proves nothing more is
        // printed before tick 400.
        ticks(400);
        assertEquals(List.of(
                "[1] NPC 0: §4Herobrine появился в (95.0, 64.0, 199.0)",
                "[1] Steve: 7",
                "[31] Steve: 6",
                "[31] NPC 0: телепортирован в (110.0, 62.4, 210.0)",
                "[61] Steve: 5",
                "[61] NPC 0: телепортирован в (90.0, 62.4, 210.0)",
                "[91] Steve: 4",
                "[91] NPC 0: телепортирован в (110.0, 62.4, 210.0)",
                "[121] Steve: 3",
                "[121] NPC 0: телепортирован в (110.0, 62.4, 190.0)",
                "[151] Steve: 2",
                "[151] CONSOLE: NPC 0 удалён в (105.8, 62.4, 194.2)"), lines());
    }

    @Test
    void damageHuntsHitsRetreatsAndIsRemovedOnce() {
        Host.run("hs damage Steve");
        ticks(100);
        // The hit at [20] has added Steve, and he is still listed at tick 100.
        assertEquals(List.of("Steve"), Main.runs);
        ticks(1200);
        // Only the first five lines are compared because later lines come from the minute-long
        // haunting that starts at tick 1200.
        assertEquals(List.of(
                "[1] NPC 0: §4Herobrine появился в (95.0, 64.0, 199.0)",
                "[20] NPC 0: бьёт Steve в (98.7, 62.8, 199.7)",
                "[20] Steve: звук ENTITY_ENDERMAN_SCREAM",
                "[121] Steve: звук ENTITY_ENDERMAN_TELEPORT",
                "[121] CONSOLE: NPC 0 удалён в (80.0, 64.0, 200.0)"), lines().subList(0, 5));
        // A single removal line in the whole 1300 ticks shows the NPC is removed only once.
        assertEquals(1, lines().stream().filter(l -> l.contains("удалён")).count());
        assertTrue(Main.runs.isEmpty());
    }

    @Test
    void hauntingSeesAnOnlinePlayerEveryMinute() {
        ticks(2402); // the second haunting stops the first one's 30 s task
        // Each spawn line is cut at its first colon, so "[1200] NPC 0: …" becomes "[1200] NPC 0",
        // keeping the tick and NPC id.
        assertEquals(List.of("[1200] NPC 0", "[1201] NPC 1", "[1801] NPC 2", "[2400] NPC 3", "[2401] NPC 4"),
                lines().stream().filter(l -> l.contains("появился")).map(l -> l.substring(0, l.indexOf(':'))).toList());
    }

    @Test
    void anNpcHittingAPlayerRunsToTheRetreatPoint() {
        // The NPC is made straight through the registry, not by a command, and spawned one block
        // in front of Steve.
        NPC npc = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, "npc");
        npc.spawn(new Location(101, 62.38, 200, 0, 0));
        // Two hits are sent, and the assertion below expects Steve in Main.runs only once.
        for (int hit = 0; hit < 2; hit++) {
            Bukkit.getPluginManager().callEvent(new NPCDamageEntityEvent(npc, steve));
        }
        assertEquals(List.of("Steve"), Main.runs);
        // The Navigator stub moves 0.2 per tick, and the 21.06 blocks from (101, 62.38, 200) to
        // (80, 64, 200) take 106 steps, so 150 ticks are enough to arrive.
        ticks(150);
        assertEquals("(80.0, 64.0, 200.0)", npc.getStoredLocation().toString());
    }

    @Test
    void enablingWritesTheConfigAndCommandsAnswerTheirErrors() {
        // "Herobrine" is the plug-in name from plugin.yml, which Host.load uses as the data
        // folder.
        assertTrue(new File(plugins, "Herobrine/config.yml").isFile());
        Player alex = new Player("Alex", new Location(0, 64, 0, 0, 0));
        Bukkit.addPlayer(alex);
        out.reset();
        // Alex has no permissions yet, so this command gets the denial; the permission is granted
        // only afterwards.
        Host.run("Alex: hs see Steve");
        alex.permissions.add("herobrine.use");
        Host.run("Alex: hs foo");
        Host.run("hs");
        Host.run("hs see");
        Host.run("hs see Bob");
        Host.run("hs damage Steve Alex");
        Host.run("hs damage Bob");
        // Every command above ran while the counter stood at 1, so each answer is labelled [1].
        ticks(100);
        // The filter drops empty messages and help entries containing " - /hs ", which leaves each
        // heading and error.
        assertEquals(List.of(
                "[1] Alex: §cУ вас нет прав!",
                "[1] Alex: Использование плагина Herobrine:",
                "[1] CONSOLE: §cИспользование: /hs <see|damage> <ник>",
                "[1] CONSOLE: Использование: /hs see [ник]",
                "[1] CONSOLE: Данного игрока нет на сервере!",
                "[1] CONSOLE: §cИспользование: /hs <see|damage> <ник>",
                "[1] CONSOLE: §cДанного игрока нет на сервере!"),
                lines().stream().filter(l -> !l.matches(".*: (|.* - /hs .*)")).toList()); // the help's heading only
    }
}
