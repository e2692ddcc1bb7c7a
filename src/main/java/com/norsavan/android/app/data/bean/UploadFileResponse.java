/*
 * Pairs an ossFilePath string with an uploadUrl string, both null until set. The accessors neither
 * check nor rewrite the values.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;

public class UploadFileResponse implements Serializable {

    private String ossFilePath;
    private String uploadUrl;

    public String getOssFilePath() {
        return ossFilePath;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setOssFilePath(String ossFilePath) {
        this.ossFilePath = ossFilePath;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
