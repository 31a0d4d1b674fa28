package ir.welnevo.dictionarymodule.utils.build_config;

/** The dictionary module's constants. */
public final class BuildConfig {
    /** Words on one page of the list. */
    public static final int TOTAL_PAGE = 10;
    public static final int REQ_CODE_SPEECH_INPUT = 100;

    private BuildConfig() {
    }
}
