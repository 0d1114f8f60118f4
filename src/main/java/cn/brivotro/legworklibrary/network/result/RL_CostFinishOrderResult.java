package cn.brivotro.legworklibrary.network.result;

/**
 * Answer of finishing the order: code "0" when it was finished.
 */
public class RL_CostFinishOrderResult {
    /**
     * A string: compare it with "0" using equals, not as a number.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
