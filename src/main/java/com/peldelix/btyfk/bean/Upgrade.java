/*
 * Serializable record of one available release: id, version string, integer version code, download
 * URL, extra text, release time as a long and an enforce flag as an int. The accessors keep the
 * snake_case field names, and nothing is validated or derived.
 */
package com.peldelix.btyfk.bean;

import java.io.Serializable;

public class Upgrade implements Serializable {

    private int id;
    private String version;
    private int versioncode;
    private String download_url;
    private String ext;
    /**
     * Stored as a long with no unit conversion; whatever number is set is returned unchanged.
     */
    private long release_time;
    /**
     * Any int is accepted, and no value is mapped to a meaning here.
     */
    private int enforce;

    public String getDownload_url() {
        return download_url;
    }

    public int getEnforce() {
        return enforce;
    }

    public String getExt() {
        return ext;
    }

    public int getId() {
        return id;
    }

    public long getRelease_time() {
        return release_time;
    }

    public String getVersion() {
        return version;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setEnforce(int enforce) {
        this.enforce = enforce;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }
}
