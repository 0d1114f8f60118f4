package com.quarero.app.mobje.work.mvp.model.entity.response;

import java.io.Serializable;

/**
 * 应答请求基类
 */
public class BaseResponse implements Serializable {
}
