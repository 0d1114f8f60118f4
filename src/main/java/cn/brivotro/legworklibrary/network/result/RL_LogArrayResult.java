/*
 * Gson-filled answer of the Bluetooth log upload: a status string plus an RL_LogEntity holding the
 * message.
 */
package cn.brivotro.legworklibrary.network.result;

import cn.brivotro.legworklibrary.entity.RL_LogEntity;

/**
 * Answer of the log upload.
 */
public class RL_LogArrayResult {
    private String status;
    private RL_LogEntity result;

    public String getStatus() {
        return status;
    }

    public RL_LogEntity getResult() {
        return result;
    }
}
