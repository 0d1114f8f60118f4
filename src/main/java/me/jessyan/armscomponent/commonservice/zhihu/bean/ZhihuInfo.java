package me.jessyan.armscomponent.commonservice.zhihu.bean;

/**
 * ZhihuInfoService.getInfo() 返回的信息 (ArmsComponent 模板遗留, 项目中无成员被使用)
 */
public class ZhihuInfo {
}
