/*
 * Holds one user's profile, review status, identity and licence image IDs, balance and deposit
 * amounts, and white-list flags as mutable fields, each reached only through its own getter and
 * setter. No setter checks or converts its argument, so null, empty, zero or negative values are
 * stored exactly as passed. The only method with behaviour is clone, which makes a field-by-field
 * copy through Object.clone. Because every field is a primitive or an immutable String, changing
 * the copy through its setters never alters the original.
 */
package me.jessyan.armscomponent.commonservice.work.bean;

/**
 * Cloneable is required here: without it, the super.clone call in clone would throw
 * CloneNotSupportedException instead of copying.
 */
public class UserInfo implements Cloneable {
    private String gender;              // 性别 （可能为null）
    private String name;                // 姓名
    private String domainStatus;        // 审核状态
    private String phone;               // 电话
    private String email;               // 邮箱号
    /**
     * Kept as a plain String like the other fields, and clone shares the same String reference
     * with the copy.
     */
    private String password;            // 密码
    private String headPortraitId;      //头像ID
    /**
     * An int with no initializer, so it reads 0 until setId is called.
     */
    private int id;                     //用户编号
    private String identityFrontId;     //身份证正面ID
    private String driveLicenseFirstId; // 驾驶证主页ID
    private String reviewType;          //审核类型（null、mxdz、rxsh、hytg、hynotg）
    /**
     * The three amounts are doubles and start at 0.0; binary floating point means a value like 0.1
     * is not held exactly, so sums of them can drift by tiny fractions.
     */
    private double accountAmount;       // 账户余额
    private double foregiftAmount;      // 保证金金额
    private double foregiftQuota;       // 保证金原额度
    private String foregiftType;        //保证金通道，(zxcz在线充值，dzcz对账差值)
    private String identityNumber;      //        身份证号码	string
    private String drivingLicenseNumber;//        驾驶证号码	string
    private String identityBackId;      //        身份证反面ID	string
    private String identityByHandId;    //        手持身份证ID	string
    private String driveLicenseSecondId;//        驾驶证副页ID	string
    /**
     * Like every boolean flag in this class, this starts false until its setter is called.
     */
    private boolean free;               //货源是否免费
    private String token;
    private boolean faceValidate;       //人脸验证状态
    private String companyName;               //公司名称
    /**
     * The three date and year fields are raw Strings; nothing here parses them or enforces a
     * format.
     */
    private String licensingDate;       //领证时间
    private String licensingStartDate;       //开始搬运日期
    private String activeYear;       //运营年份
    /**
     * Held as an int, not a boolean, and setOpenGift accepts any int, so values other than 0 and 1
     * can be stored.
     */
    private int openGift;       //   “0: 未开启 1: 开启
    /**
     * The only field with an initializer: a new instance reports 10000 until setMaxDistance
     * replaces it, and clone carries the current value over.
     */
    private int maxDistance = 10000;                //最大测量距离
    private String reviewRemark;   //审核不通过原因
    private boolean whiteListState;             //司机申请白名单状态
    private boolean whiteListVerificationState; //司机白名单认证状态
    private boolean showWhiteListExemptionDeposit; //是否显示白名单免保证金
    /**
     * Starts at 0.0; it is independent of showWhiteListExemptionDeposit, and nothing here ties
     * that flag to this amount.
     */
    private double whiteListExemptionDeposit;   //白名单免保证金金额

    /**
     * Its setter, setForegiftType, sits further down below setCompanyName rather than beside this
     * getter.
     */
    public String getForegiftType() {
        return foregiftType;
    }
    public boolean isWhiteListState() {
        return whiteListState;
    }
    public void setWhiteListState(boolean whiteListState) {
        this.whiteListState = whiteListState;
    }
    public boolean isWhiteListVerificationState() {
        return whiteListVerificationState;
    }
    public void setWhiteListVerificationState(boolean whiteListVerificationState) {
        this.whiteListVerificationState = whiteListVerificationState;
    }
    public boolean isShowWhiteListExemptionDeposit() {
        return showWhiteListExemptionDeposit;
    }
    public void setShowWhiteListExemptionDeposit(boolean showWhiteListExemptionDeposit) {
        this.showWhiteListExemptionDeposit = showWhiteListExemptionDeposit;
    }
    public double getWhiteListExemptionDeposit() {
        return whiteListExemptionDeposit;
    }

    public void setWhiteListExemptionDeposit(double whiteListExemptionDeposit) {
        this.whiteListExemptionDeposit = whiteListExemptionDeposit;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    /**
     * No range check: zero or a negative value replaces the default 10000 as is.
     */
    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public int getOpenGift() {
        return openGift;
    }

    public void setOpenGift(int openGift) {
        this.openGift = openGift;
    }

    public String getActiveYear() {
        return activeYear;
    }

    public void setActiveYear(String activeYear) {
        this.activeYear = activeYear;
    }

    public String getLicensingDate() {
        return licensingDate;
    }

    public void setLicensingDate(String licensingDate) {
        this.licensingDate = licensingDate;
    }

    public String getLicensingStartDate() {
        return licensingStartDate;
    }

    public void setLicensingStartDate(String licensingStartDate) {
        this.licensingStartDate = licensingStartDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setForegiftType(String foregiftType) {
        this.foregiftType = foregiftType;
    }

    public boolean isFaceValidate() {
        return faceValidate;
    }

    public void setFaceValidate(boolean faceValidate) {
        this.faceValidate = faceValidate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getDomainStatus() {
        return domainStatus;
    }

    public void setDomainStatus(String domainStatus) {
        this.domainStatus = domainStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeadPortraitId() {
        return headPortraitId;
    }

    public void setHeadPortraitId(String headPortraitId) {
        this.headPortraitId = headPortraitId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentityFrontId() {
        return identityFrontId;
    }

    public void setIdentityFrontId(String identityFrontId) {
        this.identityFrontId = identityFrontId;
    }

    public String getDriveLicenseFirstId() {
        return driveLicenseFirstId;
    }

    public void setDriveLicenseFirstId(String driveLicenseFirstId) {
        this.driveLicenseFirstId = driveLicenseFirstId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    /**
     * Overwrites the balance rather than adding to it; any arithmetic on it belongs to the caller.
     */
    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getForegiftAmount() {
        return foregiftAmount;
    }

    /**
     * Sets only the current deposit; foregiftQuota is a separate field and is not updated along
     * with it.
     */
    public void setForegiftAmount(double foregiftAmount) {
        this.foregiftAmount = foregiftAmount;
    }

    public double getForegiftQuota() {
        return foregiftQuota;
    }

    public void setForegiftQuota(double foregiftQuota) {
        this.foregiftQuota = foregiftQuota;
    }

    public String getDrivingLicenseNumber() {
        return drivingLicenseNumber;
    }

    public void setDrivingLicenseNumber(String drivingLicenseNumber) {
        this.drivingLicenseNumber = drivingLicenseNumber;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getIdentityBackId() {
        return identityBackId;
    }

    public void setIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
    }

    public String getIdentityByHandId() {
        return identityByHandId;
    }

    public void setIdentityByHandId(String identityByHandId) {
        this.identityByHandId = identityByHandId;
    }

    public String getDriveLicenseSecondId() {
        return driveLicenseSecondId;
    }

    public void setDriveLicenseSecondId(String driveLicenseSecondId) {
        this.driveLicenseSecondId = driveLicenseSecondId;
    }

    public String getReviewRemark() {
        return reviewRemark;
    }

    public void setReviewRemark(String reviewRemark) {
        this.reviewRemark = reviewRemark;
    }

    /**
     * Overrides Object.clone with a public UserInfo return type so callers need no cast, yet keeps
     * the throws clause, so each caller must still handle CloneNotSupportedException even though
     * Cloneable is implemented.
     */
    @Override
    public UserInfo clone() throws CloneNotSupportedException {
        // The copy is shallow: String fields point at the same objects, which is harmless since
        // Strings cannot change in place.
        return (UserInfo) super.clone();
    }
}
