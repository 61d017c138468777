/*
 * Holds one language entry as seven Strings: langaugeCd, langaugeName, langNameO0 to langNameO2,
 * langNameEn and appName, each with a plain getter and setter. Every field is null until set, and
 * no method checks or formats values. Being Serializable, a whole entry can go through Java
 * serialization; all its fields are Strings, which are serializable too.
 */
package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Langauge implements Serializable {

    private String langaugeCd;
    private String langaugeName;
    /**
     * langNameO0, langNameO1 and langNameO2 are independent fields; nothing here picks among them.
     */
    private String langNameO0;
    private String langNameO1;
    private String langNameO2;
    private String langNameEn;
    private String appName;

    public String getAppName() {
        return appName;
    }

    public String getLangNameEn() {
        return langNameEn;
    }

    public String getLangNameO0() {
        return langNameO0;
    }

    public String getLangNameO1() {
        return langNameO1;
    }

    public String getLangNameO2() {
        return langNameO2;
    }

    public String getLangaugeCd() {
        return langaugeCd;
    }

    public String getLangaugeName() {
        return langaugeName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLangNameEn(String langNameEn) {
        this.langNameEn = langNameEn;
    }

    public void setLangNameO0(String langNameO0) {
        this.langNameO0 = langNameO0;
    }

    public void setLangNameO1(String langNameO1) {
        this.langNameO1 = langNameO1;
    }

    public void setLangNameO2(String langNameO2) {
        this.langNameO2 = langNameO2;
    }

    public void setLangaugeCd(String langaugeCd) {
        this.langaugeCd = langaugeCd;
    }

    public void setLangaugeName(String langaugeName) {
        this.langaugeName = langaugeName;
    }
}
