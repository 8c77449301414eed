// Stand-in for the game engine's profiler, written from how this mod calls it.
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

public class Profiler {
    /** The sections now open, innermost first. */
    final Deque<String> open = new ArrayDeque<>();

    public void startSection(String name) { open.push(name); }
    public void endSection() { open.pop(); }
}
