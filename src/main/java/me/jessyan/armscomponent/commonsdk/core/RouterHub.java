/*
 * Path strings used as routing addresses, with one group prefix per module. Most activity and
 * service paths are built by prefixing a group constant, so changing a group string moves all of
 * its concatenated paths together. Each is a compile-time constant, so the values are inlined into
 * callers, and callers must be recompiled after a change.
 */
package me.jessyan.armscomponent.commonsdk.core;

/**
 * @desc : 路由总线的Path常量
 */
public interface RouterHub {

    /**
     * This path and the zhihu, gank and gold paths are written out in full rather than built from
     * their group constants, so they keep their value if a group string changes.
     */
    String WORK_MAIN_ACTIVITY = "/work/MainActivity";

    String ZHIHU_INFO_SERVICE = "/zhihu/service/ZhihuInfoService";
    String ZHIHU_HOME_ACTIVITY = "/zhihu/HomeActivity";
    String ZHIHU_DETAIL_ACTIVITY = "/zhihu/DetailActivity";

    String GANK_INFO_SERVICE = "/gank/service/GankInfoService";
    String GANK_HOME_ACTIVITY = "/gank/HomeActivity";

    String GOLD_INFO_SERVICE = "/gold/service/GoldInfoService";
    String GOLD_HOME_ACTIVITY = "/gold/HomeActivity";
    String GOLD_DETAIL_ACTIVITY = "/gold/DetailActivity";

    /**
     * Each group prefix starts with a slash and has no trailing slash, so joined paths read like
     * /app/MainActivity.
     */
    String APP_GROUP = "/app";
    String RENTAL_GROUP = "/rental";
    String WORK_GROUP = "/work";
    String ZHIHU_GROUP = "/zhihu";
    String GANK_GROUP = "/gank";
    String GOLD_GROUP = "/gold";

    String SERVICE_GROUP = "/service";



    /**
     * APP_GROUP plus "/SplashActivity" gives "/app/SplashActivity".
     */
    String APP_SPLASH_ACTIVITY = APP_GROUP + "/SplashActivity";
    String APP_GUIDE_ACTIVITY = APP_GROUP + "/GuideActivity";
    String APP_MAIN_ACTIVITY = APP_GROUP + "/MainActivity";

    /**
     * Written as a literal, but equal to RENTAL_GROUP + "/service/RentalInfoService".
     */
    String RENTAL_INFO_SERVICE = "/rental/service/RentalInfoService";
    String RENTAL_LOGIN_ACTIVITY = RENTAL_GROUP + "/LoginActivity";
    String RENTAL_REGISTER_ACTIVITY = RENTAL_GROUP + "/RegisterActivity";
    String RENTAL_MAIN_ACTIVITY = RENTAL_GROUP + "/MainActivity";
    String RENTAL_HOME_ACTIVITY = RENTAL_GROUP + "/HomeActivity";
    String RENTAL_DETAIL_ACTIVITY = RENTAL_GROUP + "/DetailActivity";
    String RENTAL_RESET_PASSWORD_ACTIVITY =RENTAL_GROUP + "/ResetPasswordActivity";
    String RENTAL_LOST_PHONE_ACTIVITY = RENTAL_GROUP + "/LostPhoneActivity";
    String RENTAL_SEARCH_ACTIVITY = RENTAL_GROUP + "/SearchActivity";
    String RENTAL_FACE_CERTIFICATION_ACTIVITY = RENTAL_GROUP + "/FaceCertificationActivity";
    String RENTAL_COMPANY_SEARCH_ACTIVITY = RENTAL_GROUP + "/CompanySearchActivity";
    String RENTAL_COMPANY_INFO_ACTIVITY = RENTAL_GROUP + "/CompanyInfoActivity";
    String RENTAL_INVITATION_CODE_ACTIVITY = RENTAL_GROUP + "/InvitationCodeActivity";
    String RENTAL_REDEMPTION_CODE_ACTIVITY = RENTAL_GROUP + "/RedemptionCodeActivity";
    // ---------------workModule path--------
    String WORK_SERVICE = WORK_GROUP + "/service/WorkService";
    String WORK_LOGIN_ACTIVITY = WORK_GROUP + "/LoginActivity";
    String WORK_FORGET_PASSWORD_ACTIVITY = WORK_GROUP + "/ForgetPasswordActivity";

}
