/*
 * Request body for adding a collection, built field by field through setters. It has no getters,
 * so its values can leave the object only through direct field access, such as reflection-based
 * serialization.
 */
package com.brimetro.musicbee.model.bean.requestbean;

public class AddCollection {
    private String account;
    private String accountCollection;
    private String permlink;
    /**
     * Unset int fields stay 0, so an unset relationId, type or worksType cannot be told apart from
     * an explicit 0.
     */
    private int relationId;
    private int type;
    private int worksType;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountCollection(String accountCollection) {
        this.accountCollection = accountCollection;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWorksType(int worksType) {
        this.worksType = worksType;
    }
}
