/*
 * Car wash map point with a name, plus opening and closing times kept as unparsed strings.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

public class StationWashVo extends BaseMapVo {
    /**
     * 洗车名字
     */
    public String carWashName;
    /**
     * 开门时间
     */
    public String openTime;
    /**
     * 关门时间
     */
    public String closeTime;



}
