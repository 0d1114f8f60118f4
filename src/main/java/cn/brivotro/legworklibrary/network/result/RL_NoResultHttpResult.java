package cn.brivotro.legworklibrary.network.result;

/**
 * Server answer that carries only a status and a message.
 */
public class RL_NoResultHttpResult {
    /**
     * Set by the converter; each field is null when the answer lacks it.
     */
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
