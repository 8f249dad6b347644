package com.selronex.dxd.bean;

/**
 * 找回密码: the phone number and the verification code entered on the first step, stored in
 * PreferenceManager as JSON for the new-password step.
 */
public class FindPwdbean {

    private String mobile;
    private String code;

    public FindPwdbean(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }
}
