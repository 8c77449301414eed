// Stand-in for the game engine's resource pack repository, written from how this mod calls it.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public class ResourcePackRepository {
    /** Downloads started, by url; the host completes each future when its download ends. */
    public final Map<String, SettableFuture<Object>> downloads = new ConcurrentHashMap<>();

    public ListenableFuture<Object> downloadResourcePack(String hash, String url) {
        SettableFuture<Object> future = SettableFuture.create();
        downloads.put(url, future);
        return future;
    }
}
