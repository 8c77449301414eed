// Stand-in for the game engine's sound system, written from how this mod calls it.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoundHandler {
    /** Every sound played, in order (the stand-in has no audio). */
    public final List<PositionedSound> played = Collections.synchronizedList(new ArrayList<>());

    public void playSound(PositionedSound sound) {
        played.add(sound);
    }
}
