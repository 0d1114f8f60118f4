package cn.brivotro.legworklibrary.network.result;

/**
 * Common server answer: status "SUCCEED" on success, result as text (an auth key, or the car
 * position as JSON text).
 */
public class RL_HttpResult {
    private String status;
    private String message;
    /**
     * JSON text here needs a second parse, as RL_PositionEntity.analyseJson does.
     */
    private String result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
