// Stand-in for the game engine's crash report and its parts, written from how this mod calls it.
// The stand-in keeps only the cause and description; categories and details are not recorded.
package unnamed;

public class CrashContext {
    final Throwable cause;
    final String description;

    private CrashContext(Throwable cause, String description) {
        this.cause = cause;
        this.description = description;
    }

    public static CrashContext makeCrashReport(Throwable cause, String description) { return new CrashContext(cause, description); }

    public CrashCategory makeCategory(String name) { return new CrashCategory(); }
}

class CrashCategory {
    public void addDetail(String key, Object value) {}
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
    BlockLocation(Chunk chunk, int x, int y, int z) {}
}

class BlockPosLocation extends BlockLocation {
    BlockPosLocation(Chunk chunk, BlockPos pos) { super(chunk, pos.getX(), pos.getY(), pos.getZ()); }
}

class BlockStateLocation extends BlockLocation {
    BlockStateLocation(Chunk chunk, BlockPos pos) { super(chunk, pos.getX(), pos.getY(), pos.getZ()); }
}
