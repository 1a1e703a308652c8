/*
 * Serializable holder describing one installable package (name, description, size text, URL,
 * version code and version name), each field set and read independently.
 */
package com.peldelix.btyfk.bean;

import java.io.Serializable;

public class ApkUpgrade implements Serializable {
    private String apkName;
    private String apkDescription;
    private String apkSize;
    private String apkUrl;
    /**
     * Boxed Integer, so versionCode can be null, and unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer versionCode;
    private String versionName;

    public String getApkDescription() {
        return apkDescription;
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        return apkName + apkDescription + apkSize + apkUrl + versionCode;
    }
}
