// Stand-in for the game engine's saved server entry, written from how this mod calls it.
package unnamed;

public class ServerData {
    public final String name;
    public final String ip;
    private ResourceMode resourceMode = ResourceMode.PROMPT;

    public ServerData(String name, String ip) {
        this.name = name;
        this.ip = ip;
    }

    public void setResourceMode(ResourceMode mode) {
        resourceMode = mode;
    }

    public ResourceMode getResourceMode() {
        return resourceMode;
    }
}
