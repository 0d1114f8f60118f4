/*
 * Holds a login result mapped by Gson from JSON: a token and an employee record whose role and
 * online status are enums. Each enum constant is matched to its JSON value through its
 * SerializedName. The record is read-only apart from the phone number. Every class involved is
 * Serializable, so the whole object can be written with Java serialization.
 */
package me.jessyan.armscomponent.commonservice.work.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 工单系统登录用户：登录令牌 token 加员工信息 user。
 */
public class User implements Serializable {

    private String token;

    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * 员工信息
     */
    public static class UserBean implements Serializable {
        /**
         * A primitive int, so an absent id reads as 0, whereas orgId is an Integer and an absent
         * one stays null.
         */
        private int id;
        /**
         * 账号id
         */
        private String aid;
        private String name;
        private String phone;
        /**
         * 组织
         */
        private Integer orgId;
        private String orgName;
        /**
         * 城市
         */
        private String cityCode;
        private String cityName;
        /**
         * 头像地址
         */
        private String headerUrl;
        /**
         * 角色
         */
        private RoleId roleId;
        private String roleName;
        /**
         * 在线状态
         */
        private IsOnline isOnline;
        /**
         * 权限名称及权限明细（"1" 新建工单，"5" 取消工单）
         */
        private String permissionName;
        /**
         * There is no SerializedName here, so Gson matches the JSON key by this exact field name;
         * renaming the field stops it being filled.
         */
        private List<String> permissionDetials;
        /**
         * 可处理的工单类型，逗号分隔，如 "3,9"
         */
        private String workTypeId;

        public int getId() {
            return id;
        }

        public String getAid() {
            return aid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * The only setter, so phone is the only field that can change after parsing.
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Integer getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        /**
         * Gson leaves this null when the JSON lacks roleId or carries a value other than "1", "2"
         * or "3".
         */
        public RoleId getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public IsOnline getIsOnline() {
            return isOnline;
        }

        public String getPermissionName() {
            return permissionName;
        }

        public List<String> getPermissionDetials() {
            return permissionDetials;
        }

        /**
         * The raw comma-separated text, which callers must split themselves; for "3,9" that gives
         * the types 3 and 9.
         */
        public String getWorkTypeId() {
            return workTypeId;
        }

        /**
         * JSON "2", or the bare number 2, which Gson also reads as a string, maps to GROUP_LEADER.
         * Its value is a label for display and is never sent back to the server.
         */
        public enum RoleId {
            /**
             * 组员
             */
            @SerializedName("1")
            GROUP_MEMBER("组员"),
            /**
             * 组长
             */
            @SerializedName("2")
            GROUP_LEADER("组长"),
            /**
             * 调度员
             */
            @SerializedName("3")
            DISPATCHER("调度员");

            private String value;

            RoleId(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Gson reads "0" as OFFLINE and "1" as ONLINE; any other value leaves the field null.
         */
        public enum IsOnline {
            /**
             * 离线
             */
            @SerializedName("0")
            OFFLINE,
            /**
             * 在线
             */
            @SerializedName("1")
            ONLINE
        }
    }
}
