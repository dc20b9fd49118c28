package in.bravebex.common.utils;

public final class Constants {
    /**
     * Set by the launcher from the in.bravebex.launchers.base.stage setting.
     */
    public static boolean isStage = false;

    private Constants() {
    }

    /**
     * The API server, with no trailing slash. Both settings default to this machine, where the
     * stubs/ server serves.
     */
    public static String getServerUrl() {
        return isStage
                ? System.getProperty("in.bravebex.server.stage.url", "http://localhost:8080")
                : System.getProperty("in.bravebex.server.url", "http://localhost:8080");
    }
}
