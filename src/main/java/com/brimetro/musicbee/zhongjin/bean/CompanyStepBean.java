/*
 * Stores a company verification step as a mutable record: the agent's identity, phone and type,
 * the bank account fields, an enterprise proof, three image strings, a contact phone and submit
 * and type codes. Each field has a getter and setter with no checks, so nulls and any int value
 * pass through unchanged. Strings start as null and ints as 0 until they are set.
 */
package com.brimetro.musicbee.zhongjin.bean;

public class CompanyStepBean {
    private String agentIdNumber;
    private String agentName;
    private String agentPhoneNumber;
    /**
     * Because ints default to 0, an agentType that was never set cannot be told apart from one set
     * to 0; the same holds for submitStatus and type.
     */
    private int agentType;
    /**
     * bankCode, bankId and branchName are independent strings, and setting one never changes the
     * others.
     */
    private String bankCode;
    private String bankId;
    private String branchName;
    private String enterpriseProve;
    /**
     * image, imageFront and imageReverse are stored as given; this class checks neither their
     * format nor that the front and reverse are both present.
     */
    private String image;
    private String imageFront;
    private String imageReverse;
    /**
     * phone is kept apart from agentPhoneNumber, and the two are read and written independently.
     */
    private String phone;
    private int submitStatus;
    private int type;

    public String getAgentIdNumber() {
        return agentIdNumber;
    }

    public void setAgentIdNumber(String agentIdNumber) {
        this.agentIdNumber = agentIdNumber;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentPhoneNumber() {
        return agentPhoneNumber;
    }

    public void setAgentPhoneNumber(String agentPhoneNumber) {
        this.agentPhoneNumber = agentPhoneNumber;
    }

    public int getAgentType() {
        return agentType;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getEnterpriseProve() {
        return enterpriseProve;
    }

    public void setEnterpriseProve(String enterpriseProve) {
        this.enterpriseProve = enterpriseProve;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageFront() {
        return imageFront;
    }

    public void setImageFront(String imageFront) {
        this.imageFront = imageFront;
    }

    public String getImageReverse() {
        return imageReverse;
    }

    public void setImageReverse(String imageReverse) {
        this.imageReverse = imageReverse;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(int submitStatus) {
        this.submitStatus = submitStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
