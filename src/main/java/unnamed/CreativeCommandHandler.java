/*
 * Registers the server's commands and reports admin command results. The constructor adds the
 * shared commands, then adds either the dedicated-server set or PublishCommand, and finally passes
 * itself to CommandBase as the admin listener. notifyOperators builds one gray italic admin
 * message. It sends that message to other players allowed to send commands and may log it on the
 * server. It may also echo the plain translated text back to the sender, depending on flags and
 * game rules.
 */
package unnamed;

import java.util.List;

import server.MinecraftServer;

public class CreativeCommandHandler extends CommandHandler implements AdminCommandListener {

    public CreativeCommandHandler() {
        registerCommand(new TimeCommand());
        registerCommand(new GameModeCommand());
        registerCommand(new DifficultyCommand());
        registerCommand(new DefaultGameModeCommand());
        registerCommand(new KillCommand());
        registerCommand(new ToggleDownfallCommand());
        registerCommand(new WeatherCommand());
        registerCommand(new XpCommand());
        registerCommand(new TeleportCommand());
        registerCommand(new GiveCommand());
        registerCommand(new ReplaceItemCommand());
        registerCommand(new StatsCommand());
        registerCommand(new EffectCommand());
        registerCommand(new EnchantCommand());
        registerCommand(new ParticleCommand());
        registerCommand(new EmoteCommand());
        registerCommand(new ShowSeedCommand());
        registerCommand(new HelpCommand());
        registerCommand(new DebugCommand());
        registerCommand(new MessageCommand());
        registerCommand(new BroadcastCommand());
        registerCommand(new SetSpawnpointCommand());
        registerCommand(new SetWorldSpawnCommand());
        registerCommand(new GameRuleCommand());
        registerCommand(new ClearCommand());
        registerCommand(new TestForCommand());
        registerCommand(new SpreadPlayersCommand());
        registerCommand(new PlaySoundCommand());
        registerCommand(new ScoreboardCommand());
        registerCommand(new ExecuteCommand());
        registerCommand(new TriggerCommand());
        registerCommand(new AchievementCommand());
        registerCommand(new SummonCommand());
        registerCommand(new SetBlockCommand());
        registerCommand(new FillCommand());
        registerCommand(new CloneCommand());
        registerCommand(new CompareCommand());
        registerCommand(new BlockDataCommand());
        registerCommand(new TestForBlockCommand());
        registerCommand(new TellRawCommand());
        registerCommand(new WorldBorderCommand());
        registerCommand(new TitleCommand());
        registerCommand(new EntityDataCommand());

        // Only one branch runs. A dedicated server gets the operator, ban, whitelist, save, stop
        // and idle-timeout commands, and any other server gets only PublishCommand.
        if (MinecraftServer.getServer().isDedicatedServer()) {
            registerCommand(new OpCommand());
            registerCommand(new DeopCommand());
            registerCommand(new StopCommand());
            registerCommand(new SaveAllCommand());
            registerCommand(new SaveOffCommand());
            registerCommand(new SaveOnCommand());
            registerCommand(new BanIpCommand());
            registerCommand(new PardonIpCommand());
            registerCommand(new BanCommand());
            registerCommand(new BanListCommand());
            registerCommand(new PardonCommand());
            registerCommand(new KickCommand());
            registerCommand(new ListCommand());
            registerCommand(new WhitelistCommand());
            registerCommand(new SetIdleTimeoutCommand());
        } else {
            registerCommand(new PublishCommand());
        }

        // Set last, after every registerCommand call; this instance becomes the admin listener
        // held by CommandBase.
        CommandBase.setAdminCommander(this);
    }

    @Override
    public void notifyOperators(CommandSender sender, Command command, int flags, String translatable, Object... args) {
        boolean notifyOthers = true;
        MinecraftServer server = MinecraftServer.getServer();
        // A sender with command feedback turned off suppresses only the broadcast to other
        // players. The server log and the sender's own echo below are decided separately.
        if (!sender.sendCommandFeedback()) {
            notifyOthers = false;
        }
        // The admin wrapper takes two arguments: the sender's name and the command's own
        // translated text.
        ChatComponent message = new TranslatableComponent("chat.type.admin", sender.getName(), new TranslatableComponent(translatable, args));
        message.getStyle().setColor(ChatFormatting.GRAY);
        message.getStyle().setItalic(true);

        if (notifyOthers) {
            for (Player player : (List<Player>) server.getPlayerList().getPlayers()) {
                if (player != sender && server.getPlayerList().canSendCommands(player.getGameProfile()))
                    if (command.canUse(sender)) {
                        // Console and RCON senders reach operators only while the server's
                        // matching broadcast setting is on. Any other kind of sender passes this
                        // test.
                        boolean consoleToOps = sender instanceof MinecraftServer && MinecraftServer.getServer().broadcastsConsoleToOps();
                        boolean rconToOps = sender instanceof RconSource && MinecraftServer.getServer().broadcastsRconToOps();
                        if (consoleToOps || rconToOps || !(sender instanceof RconSource) && !(sender instanceof MinecraftServer)) {
                            player.sendMessage(message);
                        }
                    }
            }
        }

        // The server as sender is skipped here, and it still gets the plain text through the echo
        // below. Others are logged only while logAdminCommands is true in worlds[0], which must
        // exist.
        if (sender != server && server.worlds[0].getGameRules().getBoolean("logAdminCommands")) {
            server.sendMessage(message);
        }

        boolean sendFeedback = server.worlds[0].getGameRules().getBoolean("sendCommandFeedback");

        // A command block's own output-tracking setting replaces the sendCommandFeedback rule for
        // it.
        if (sender instanceof CommandBlockLogic) {
            sendFeedback = ((CommandBlockLogic) sender).shouldTrackOutput();
        }

        // This reads as (flag bit 0 clear and feedback on) or the sender is the server. For
        // example, flags 1 or 3 silence a player sender but never the server, and flags 0 with
        // feedback on echo to every sender.
        if ((flags & 1) != 1 && sendFeedback || sender instanceof MinecraftServer) {
            sender.sendMessage(new TranslatableComponent(translatable, args));
        }
    }
}
