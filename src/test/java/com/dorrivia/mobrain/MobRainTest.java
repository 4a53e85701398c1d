/*
 * Drives the plug-in through the stub server. Before each test, setUp loads the plug-in from
 * plugin.yml. Each test then types commands as a player standing at (100, 64, -20) and advances
 * the shared scheduler by hand with tick. Results are read from three places: the world's entity
 * list, the static fields MobRain.isPluginActive and MobRain.ticksInterval, and the chat text
 * captured in out. The scheduler, the command map and those fields are all static, so setUp resets
 * them before each test.
 */
package com.dorrivia.mobrain;

import static org.bukkit.entity.EntityType.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.EnumSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Test;

public class MobRainTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * JUnit 4 builds a new instance for each test, so every test gets an empty world, but the
     * static scheduler stays the same.
     */
    private final World world = new World();
    private final Player player = new Player(new Location(world, 100, 64, -20));

    @Before
    public void setUp() throws Exception {
        MobRain.isPluginActive = false;
        MobRain.ticksInterval = 1;
        tick(1000); // ends the spawn chains of earlier tests
        // Set back to 50 after draining, because commandsFromNonPlayersChangeNothing expects
        // exactly this value.
        MobRain.ticksInterval = 50;
        Bukkit.loadPlugin(getClass().getClassLoader());
        // Redirected only after loading and draining, so out holds just the output of the test
        // itself.
        System.setOut(new PrintStream(out));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Bukkit.getScheduler().tick();
        }
    }

    private void type(String line) {
        Bukkit.dispatchCommand(player, line);
    }

    @Test
    public void startRainsFlyingMobsAroundThePlayer() {
        type("/mrstart");
        tick(20000);
        assertFalse(world.getEntities().isEmpty());
        for (Entity entity : world.getEntities()) {
            assertEquals("Flying Mob", entity.getName());
            assertFalse(EnumSet.of(DROPPED_ITEM, PLAYER, SPLASH_POTION, FALLING_BLOCK, AREA_EFFECT_CLOUD, FISHING_HOOK,
                    MINECART_COMMAND, LLAMA_SPIT).contains(entity.getType()));
            Location at = entity.getLocation();
            // Bounds around the player at x 100, z -20: x 60 to 159 and z -60 to 39 run from 40
            // below to 59 above, and y 139 is 75 above the player's 64.
            assertTrue(at.getY() == 139 && at.getX() >= 60 && at.getX() <= 159 && at.getZ() >= -60 && at.getZ() <= 39);
            if (entity instanceof LivingEntity) {
                assertEquals(PotionEffectType.SLOW_FALLING, ((LivingEntity) entity).getActivePotionEffects().get(0).getType());
            }
        }
        assertTrue(out.toString().contains("Mob Rain is now active!"));
    }

    @Test
    public void pauseEndsSpawningAndKeepsTheMobs() {
        type("/mrstart");
        type("/mrstart");
        tick(2000);
        type("mrpause");
        int paused = world.getEntities().size();
        tick(5000);
        // Expects exactly one entity more than the count taken at the pause, after 5000 further
        // ticks.
        assertTrue(paused > 0 && world.getEntities().size() == paused + 1);
    }

    @Test
    public void stopRemovesEveryFlyingMobOnly() {
        Entity other = world.spawnEntity(new Location(world, 0, 64, 0), PIG);
        type("/mrstart");
        tick(2000);
        int flying = world.getEntities().size() - 1;
        type("/mrstop");
        // Entity has no equals here, so the lists compare by identity and only the pig may remain.
        assertEquals(List.of(other), world.getEntities());
        assertTrue(out.toString().contains("Killed " + flying + " Entities!"));
    }

    @Test
    public void intervalStoresNumbersAndKeepsTheValueOtherwise() {
        type("/mrinterval 20");
        assertEquals(20, MobRain.ticksInterval);
        assertFalse(out.toString().contains("below 10 ticks"));
        type("/mrinterval 5");
        assertTrue(MobRain.ticksInterval == 5 && out.toString().contains("below 10 ticks"));
        type("/mrinterval abc");
        type("/mrinterval");
        assertEquals(5, MobRain.ticksInterval);
    }

    @Test
    public void commandsFromNonPlayersChangeNothing() {
        MobRain.isPluginActive = true;
        // A lambda stands in as a CommandSender that is not a Player.
        Bukkit.dispatchCommand(message -> { }, "/mrpause");
        Bukkit.dispatchCommand(message -> { }, "/mrinterval 20");
        assertTrue(MobRain.isPluginActive && MobRain.ticksInterval == 50);
    }
}
