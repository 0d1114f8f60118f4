package me.jessyan.armscomponent.commonservice.gank.bean;

/**
 * GankInfoService.getInfo() 返回的信息 (ArmsComponent 模板遗留, 项目中无成员被使用)
 */
public class GankInfo {
}
