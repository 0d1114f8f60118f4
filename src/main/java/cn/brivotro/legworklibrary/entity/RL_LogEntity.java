package cn.brivotro.legworklibrary.entity;

/**
 * Detail of a log upload answer.
 */
public class RL_LogEntity {
    /**
     * Filled from the answer by the JSON converter; there is no setter. It is null when the answer
     * lacks it.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
