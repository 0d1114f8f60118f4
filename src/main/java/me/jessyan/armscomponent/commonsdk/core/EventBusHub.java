/*
 * String tags that group event-bus events by module name.
 */
package me.jessyan.armscomponent.commonsdk.core;

/**
 * @desc : 事件总线的Tag常量
 */

public interface EventBusHub {

    String APP = "app";

    String ZHIHU = "zhihu";
    String GANK = "gank";
    String GOLD = "gold";


}
