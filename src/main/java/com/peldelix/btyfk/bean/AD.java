/*
 * Plain mutable holder for one record of integer ids, versions and status, plus picture, link and
 * shop-home URL strings, read and written only through paired getters and setters. Nothing is
 * checked or derived: each setter stores its argument as given, and an unset field stays null for
 * strings or 0 for ints.
 */
package com.peldelix.btyfk.bean;

public class AD {
    private int      id;
    private String   globalPicUrl;
    private String   globalLinkUrl;
    private String specialPicUrl;
    private String specialLinkUrl;
    private String shopHomeUrl;
    /**
     * globalVer and specialVer are stored apart from their matching URLs, so setting a URL leaves
     * its version untouched.
     */
    private int      globalVer;
    private int      specialVer;
    /**
     * status is a raw int with no range check, so any value, negatives included, is kept.
     */
    private int status;

    public String getGlobalLinkUrl() {
        return globalLinkUrl;
    }

    public String getGlobalPicUrl() {
        return globalPicUrl;
    }

    public int getGlobalVer() {
        return globalVer;
    }

    public int getId() {
        return id;
    }

    public String getShopHomeUrl() {
        return shopHomeUrl;
    }

    public String getSpecialLinkUrl() {
        return specialLinkUrl;
    }

    public String getSpecialPicUrl() {
        return specialPicUrl;
    }

    public int getSpecialVer() {
        return specialVer;
    }

    public int getStatus() {
        return status;
    }

    public void setGlobalLinkUrl(String globalLinkUrl) {
        this.globalLinkUrl = globalLinkUrl;
    }

    public void setGlobalPicUrl(String globalPicUrl) {
        this.globalPicUrl = globalPicUrl;
    }

    public void setGlobalVer(int globalVer) {
        this.globalVer = globalVer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShopHomeUrl(String shopHomeUrl) {
        this.shopHomeUrl = shopHomeUrl;
    }

    public void setSpecialLinkUrl(String specialLinkUrl) {
        this.specialLinkUrl = specialLinkUrl;
    }

    public void setSpecialPicUrl(String specialPicUrl) {
        this.specialPicUrl = specialPicUrl;
    }

    public void setSpecialVer(int specialVer) {
        this.specialVer = specialVer;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
