/*
 * Holds a member-login reply as seven Strings: a status and description, user and company
 * identifiers, and a user function value, all mapped by Gson from keys of the same names. Nothing
 * here tests the status or links the fields to one another.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * Reply of a member login; resultStatus "N" = refused.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class LoginResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Compared as text; when the key is missing this is null, which is not "N", so under that rule
     * the reply does not read as refused.
     */
    private String resultStatus;
    private String resultDesc;
    private String userId;
    private String companyId;
    /**
     * companyId and encryptCompanyId are separate fields; neither is derived from the other here.
     */
    private String encryptCompanyId;
    private String companyKey;
    private String userFunc;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getEncryptCompanyId() {
        return encryptCompanyId;
    }

    public void setEncryptCompanyId(String encryptCompanyId) {
        this.encryptCompanyId = encryptCompanyId;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public String getUserFunc() {
        return userFunc;
    }

    public void setUserFunc(String userFunc) {
        this.userFunc = userFunc;
    }
}
