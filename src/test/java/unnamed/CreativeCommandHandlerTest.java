/*
 * Tests CreativeCommandHandler's command set and notifyOperators on a MinecraftServer with one
 * flat world and three players: alice and bob are ops and carol is not. The players and the server
 * collect chat in messages lists, which the tests read back as translation keys. setUp turns on
 * the logAdminCommands and sendCommandFeedback rules, and the notification tests then switch them
 * off one at a time.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import server.MinecraftServer;

public class CreativeCommandHandlerTest {
    private MinecraftServer server;
    private CreativeCommandHandler handler;
    private Player alice;
    private Player bob;
    private Player carol;
    private GameRules rules;

    /**
     * Adds the player to the server's player list and, when op is true, adds its profile to the op
     * list.
     */
    private Player join(String name, boolean op) {
        Player p = new Player(null, new GameProfile(name));
        server.getPlayerList().addPlayer(p);
        if (op)
            server.getPlayerList().addOp(p.getGameProfile());
        return p;
    }

    @Before
    public void setUp() {
        server = new MinecraftServer(true);
        World world = new World(new WorldInfo(1L, WorldType.FLAT, "flat", false), 0);
        server.worlds = new World[] {world};
        rules = world.getGameRules();
        rules.setBoolean("logAdminCommands", true);
        rules.setBoolean("sendCommandFeedback", true);
        handler = new CreativeCommandHandler();
        alice = join("alice", true);
        bob = join("bob", true);
        carol = join("carol", false);
    }

    private static String key(List<ChatComponent> messages, int i) {
        // The cast is unchecked, so a message that is not a TranslatableComponent fails the test
        // with a ClassCastException.
        return ((TranslatableComponent) messages.get(i)).key;
    }

    /** A dedicated server gets the admin commands, an integrated one gets publish instead. */
    @Test
    public void commandsByServerKind() {
        Set<String> dedicated = handler.getCommands().keySet();
        assertEquals(58, dedicated.size());
        assertTrue(dedicated.containsAll(asList("time", "gamemode", "op", "deop", "stop", "ban", "whitelist", "setidletimeout")));
        assertFalse(dedicated.contains("publish"));
        // Building the handler made it the static adminCommander.
        assertSame(handler, CommandBase.adminCommander);

        // The new server is not kept, yet the next handler gets a different command set, so the
        // server kind is taken in when a handler is built.
        new MinecraftServer(false);
        Set<String> integrated = new CreativeCommandHandler().getCommands().keySet();
        assertEquals(44, integrated.size());
        assertTrue(integrated.contains("publish") && integrated.contains("entitydata"));
        assertFalse(integrated.contains("op") || integrated.contains("stop"));
    }

    @Test
    public void otherOpsHearTheSenderGetsTheReplyAndTheServerLogs() {
        // With flag 0 the sender gets the reply, the other op gets a gray italic chat.type.admin
        // message naming the sender, the non-op gets nothing, and the server logs the message.
        handler.notifyOperators(alice, new TimeCommand(), 0, "commands.time.set", 100);
        assertEquals(1, bob.messages.size());
        TranslatableComponent admin = (TranslatableComponent) bob.messages.get(0);
        assertEquals("chat.type.admin", admin.key);
        assertEquals("alice", admin.args[0]);
        assertSame(ChatFormatting.GRAY, admin.getStyle().color);
        assertTrue(admin.getStyle().italic);
        assertTrue(carol.messages.isEmpty());
        assertEquals("commands.time.set", key(alice.messages, 0));
        assertEquals(1, alice.messages.size());
        assertEquals("chat.type.admin", key(server.messages, 0));
    }

    @Test
    public void feedbackBitLogRuleAndSenderFeedbackAreHonoured() {
        // Flag 1 suppresses only the sender's own reply; the other op is still told.
        handler.notifyOperators(alice, new TimeCommand(), 1, "commands.time.set", 100);
        assertTrue(alice.messages.isEmpty());
        assertEquals(1, bob.messages.size());

        alice.commandFeedback = false;
        // With logAdminCommands off, neither bob nor the server gets anything new, but alice's
        // reply still arrives even though her commandFeedback is false.
        rules.setBoolean("logAdminCommands", false);
        handler.notifyOperators(alice, new TimeCommand(), 0, "commands.time.set", 100);
        assertEquals(1, bob.messages.size());
        assertEquals(1, server.messages.size());
        assertEquals(1, alice.messages.size());
    }

    @Test
    public void serverAlwaysGetsItsReplyAndDoesNotLogItself() {
        rules.setBoolean("sendCommandFeedback", false);
        server.broadcastConsoleToOps = false;
        // Even with sendCommandFeedback off and flag 1, the server gets its own reply and no admin
        // log line about itself.
        handler.notifyOperators(server, new TimeCommand(), 1, "commands.time.set", 100);
        assertEquals("commands.time.set", key(server.messages, 0));
        assertEquals(1, server.messages.size());
        assertTrue(bob.messages.isEmpty());

        // broadcastConsoleToOps decides whether ops hear about the server's own commands.
        server.broadcastConsoleToOps = true;
        handler.notifyOperators(server, new TimeCommand(), 1, "commands.time.set", 100);
        assertEquals(1, bob.messages.size());
    }
}
