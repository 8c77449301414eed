// Stand-in for the game engine's profiler, written from how this mod calls it (it measures nothing).
package unnamed;

public class Profiler {
    public void startSection(String name) {}
    public void endSection() {}
}
