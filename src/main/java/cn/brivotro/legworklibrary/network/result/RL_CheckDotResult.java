package cn.brivotro.legworklibrary.network.result;

/**
 * Answer of the returnable-area check: result "true" when the car stands in a return area named
 * dotName.
 */
public class RL_CheckDotResult {
    private String status;
    private String message;
    /**
     * Text, not a boolean: compare it with "true" as a string. It is null when the answer lacks
     * it.
     */
    private String result;
    private String dotName;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getDotName() {
        return dotName;
    }
}
