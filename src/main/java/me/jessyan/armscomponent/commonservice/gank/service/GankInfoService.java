/*
 * Declares an ARouter provider contract whose single method hands out a GankInfo.
 */
package me.jessyan.armscomponent.commonservice.gank.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import me.jessyan.armscomponent.commonservice.gank.bean.GankInfo;

public interface GankInfoService extends IProvider {
    GankInfo getInfo();
}
