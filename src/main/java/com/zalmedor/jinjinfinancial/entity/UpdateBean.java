/*
 * Wraps one ReplaceInformationBean describing a replacement package: a force flag, size, version
 * name and number, a description and a url. Every value is a plain property with no validation or
 * conversion.
 */
package com.zalmedor.jinjinfinancial.entity;

public class UpdateBean {

    private ReplaceInformationBean replaceInformation;

    public ReplaceInformationBean getReplaceInformation() {
        return replaceInformation;
    }

    public void setReplaceInformation(ReplaceInformationBean replaceInformation) {
        this.replaceInformation = replaceInformation;
    }

    /**
     * Fields and accessors are independent plain properties; setting one never changes another.
     */
    public static class ReplaceInformationBean {

        /**
         * Stays false when never set.
         */
        private boolean forceReplace;
        /**
         * Size and both version values are strings; nothing here parses the size or compares
         * versions numerically.
         */
        private String ApkSize;
        private String VersionName;
        private String replaceDescribe;
        private String url;
        private String VersionNumber;

        public boolean isForceReplace() {
            return forceReplace;
        }

        public void setForceReplace(boolean forceReplace) {
            this.forceReplace = forceReplace;
        }

        public String getApkSize() {
            return ApkSize;
        }

        public void setApkSize(String apkSize) {
            // Parameter and field differ only in case, so the unqualified name on the left is the
            // field; the same holds for the version setters.
            ApkSize = apkSize;
        }

        public String getVersionName() {
            return VersionName;
        }

        public void setVersionName(String versionName) {
            VersionName = versionName;
        }

        public String getReplaceDescribe() {
            return replaceDescribe;
        }

        public void setReplaceDescribe(String replaceDescribe) {
            this.replaceDescribe = replaceDescribe;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersionNumber() {
            return VersionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            VersionNumber = versionNumber;
        }
    }
}
