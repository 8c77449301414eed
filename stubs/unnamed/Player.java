// Stand-in for the game engine's player, written from how this mod calls it.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.MinecraftServer;

public class Player extends LivingEntity implements CommandSender {
    private final GameProfile profile;
    public Capabilities capabilities = new Capabilities();
    public PlayerInventory inventory = new PlayerInventory();
    public Container openContainer = new Container(inventory);
    public float rotationYaw;
    public float rotationPitch;
    public boolean sneaking;
    public boolean commandFeedback = true;
    /** The last entity this player hit with the held item. */
    public Entity lastAttacked;
    /** Chat messages this player has received, in order. */
    public final List<ChatComponent> messages = Collections.synchronizedList(new ArrayList<>());

    public Player(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    @Override
    public String getName() {
        return profile.getName();
    }

    @Override
    public void sendMessage(ChatComponent message) {
        messages.add(message);
    }

    @Override
    public boolean sendCommandFeedback() {
        return commandFeedback;
    }

    /** Players may use commands when the server's player list lets them. */
    @Override
    public boolean canUseCommand(String commandName) {
        MinecraftServer server = MinecraftServer.getServer();
        return server != null && server.getPlayerList().canSendCommands(profile);
    }

    public ItemStack getHeldItem() {
        return inventory.getCurrentItem();
    }

    public ItemStack getCurrentEquippedItem() {
        return inventory.getCurrentItem();
    }

    public void destroyCurrentEquippedItem() {
        inventory.mainInventory[inventory.currentItem] = null;
    }

    public boolean isAllowEdit() {
        return capabilities.allowEdit;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void attackWithCurrentItem(Entity target) {
        lastAttacked = target;
    }

    /** Right-click on an entity; plain entities do not react. */
    public boolean interactWith(Entity target) {
        return target.interactAt(this, new Vec3(0, 0, 0));
    }

    public void stopUsingItem() {
    }
}
