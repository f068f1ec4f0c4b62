/*
 * A serializable holder of eight string fields, score plus seven others used by their names as
 * they stand. Each getter returns exactly what its setter stored, with no parsing, conversion or
 * validation.
 */
package com.pelbelor.supertour.home.bean;

import java.io.Serializable;

public class TaskBean implements Serializable {
    /**
     * Every value is a String, numeric-looking ones included. Callers must parse the text
     * themselves and handle null, since a field that was never set reads back as null.
     */
    private String score;
    private String molecule;
    private String birthday;
    private String share;
    private String send;
    private String sign;
    private String person_msg;
    private String register;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMolecule() {
        return molecule;
    }

    public void setMolecule(String molecule) {
        this.molecule = molecule;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPerson_msg() {
        return person_msg;
    }

    public void setPerson_msg(String person_msg) {
        this.person_msg = person_msg;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }
}
