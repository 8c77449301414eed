// Stand-in for the game engine's crash report and its parts, written from how this mod calls it.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashContext {
    final Throwable cause;
    final String description;
    final List<CrashCategory> categories = new ArrayList<>();

    private CrashContext(Throwable cause, String description) {
        this.cause = cause;
        this.description = description;
    }

    public static CrashContext makeCrashReport(Throwable cause, String description) { return new CrashContext(cause, description); }

    public CrashCategory makeCategory(String name) {
        CrashCategory category = new CrashCategory(name);
        categories.add(category);
        return category;
    }
}

class CrashCategory {
    final String name;
    final Map<String, Object> details = new LinkedHashMap<>();

    CrashCategory(String name) { this.name = name; }

    public void addDetail(String key, Object value) { details.put(key, value); }
}

class ReportingException extends RuntimeException {
    private final CrashContext report;

    ReportingException(CrashContext report) {
        super(report.description, report.cause);
        this.report = report;
    }

    public CrashContext getCrashReport() { return report; }
}

/** A crash detail naming a block position inside a chunk. */
class BlockLocation {
    final String text;

    BlockLocation(Chunk chunk, int x, int y, int z) { text = "chunk " + chunk.xPosition + "," + chunk.zPosition + " at " + x + "," + y + "," + z; }

    @Override
    public String toString() { return text; }
}

class BlockPosLocation extends BlockLocation {
    BlockPosLocation(Chunk chunk, BlockPos pos) { super(chunk, pos.getX(), pos.getY(), pos.getZ()); }
}

class BlockStateLocation extends BlockLocation {
    BlockStateLocation(Chunk chunk, BlockPos pos) { super(chunk, pos.getX(), pos.getY(), pos.getZ()); }
}
