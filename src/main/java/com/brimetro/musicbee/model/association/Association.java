/*
 * A member entry with an account, a duties name and a nested AccountToBean. The nested bean holds
 * the linked account's header URL and nickname, and everything is read-only.
 */
package com.brimetro.musicbee.model.association;

public class Association {
    private String account;
    private AccountToBean accountTo;
    private String dutiesName;

    public String getAccount() {
        return account;
    }

    public AccountToBean getAccountTo() {
        return accountTo;
    }

    public String getDutiesName() {
        return dutiesName;
    }

    public static class AccountToBean {
        private String headerUrl;
        private String nickname;

        public String getHeaderUrl() {
            return headerUrl;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
