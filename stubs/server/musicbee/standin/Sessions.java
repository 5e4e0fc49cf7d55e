// Backend stand-in (see StandInServer): the accounts and the signed-in sessions, shared by all
// areas. An account is made the first time a phone number signs in.
package musicbee.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Sessions {

    /** One user of the app. */
    public static final class Account {
        public final String userId;
        /** The number as the program sent it, without the "86:" area prefix. */
        public String phone;
        /** What the account shows of itself (UserDetailBean fields); a new one shows its number as its name. */
        public final Map<String, Object> profile = new LinkedHashMap<>();

        Account(String userId, String phone) {
            this.userId = userId;
            this.phone = phone;
            profile.put("userId", userId);
            profile.put("phone", phone);
            profile.put("nickname", phone);
        }
    }

    private static final class Session {
        final Account account;
        final String accessToken;
        final String refreshToken;

        Session(Account account) {
            this.account = account;
            this.accessToken = UUID.randomUUID().toString().replace("-", "");
            this.refreshToken = UUID.randomUUID().toString().replace("-", "");
        }
    }

    private final Map<String, Account> accountsByPhone = new LinkedHashMap<>();
    private final Map<String, Session> byAccessToken = new LinkedHashMap<>();
    private final Map<String, Session> byRefreshToken = new LinkedHashMap<>();
    private int nextUserId = 10000001;

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accountsByPhone.values());
    }

    /** The account of this phone number ("86:" prefix or not), made if it is new. */
    public synchronized Account account(String phone) {
        String number = phone == null ? "" : phone.replaceFirst("^\\+?86[:\\-]?(?=\\d{11}$)", "");
        Account account = accountsByPhone.get(number);
        if (account == null) {
            account = new Account(String.valueOf(nextUserId++), number);
            accountsByPhone.put(number, account);
        }
        return account;
    }

    /** Binds the account to a new phone number; false when the number belongs to another account. */
    public synchronized boolean changePhone(Account account, String phone) {
        if (accountsByPhone.containsKey(phone)) {
            return false;
        }
        accountsByPhone.remove(account.phone);
        account.phone = phone;
        accountsByPhone.put(phone, account);
        return true;
    }

    /** Deletes the account and ends its sessions; the phone can sign up anew. */
    public synchronized void delete(Account account) {
        accountsByPhone.remove(account.phone);
        byAccessToken.values().removeIf(s -> s.account == account);
        byRefreshToken.values().removeIf(s -> s.account == account);
    }

    /** The account of this user id, or null. */
    public synchronized Account byUserId(String userId) {
        for (Account account : accountsByPhone.values()) {
            if (account.userId.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    /** Opens a session for the account and answers it as the app's LoginBean. */
    public synchronized Map<String, Object> signIn(Account account) {
        Session session = new Session(account);
        byAccessToken.put(session.accessToken, session);
        byRefreshToken.put(session.refreshToken, session);
        return loginBean(session);
    }

    /** Replaces the session of this refresh token by a new one; null when the token is unknown. */
    public synchronized Map<String, Object> refresh(String refreshToken) {
        Session old = refreshToken == null ? null : byRefreshToken.remove(refreshToken);
        if (old == null) {
            return null;
        }
        byAccessToken.remove(old.accessToken);
        return signIn(old.account);
    }

    /** The account whose access token the call carries; null for an unsigned or unknown token. */
    public synchronized Account account(Call call) {
        String token = call.bearer();
        Session session = token == null ? null : byAccessToken.get(token);
        return session == null ? null : session.account;
    }

    /** True when the call carries an access token that belongs to no session. */
    public boolean stale(Call call) {
        return call.bearer() != null && account(call) == null;
    }

    private static Map<String, Object> loginBean(Session session) {
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("userId", session.account.userId);
        userInfo.put("phone", session.account.phone);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("accessToken", session.accessToken);
        bean.put("refreshToken", session.refreshToken);
        bean.put("userInfo", userInfo);
        return bean;
    }
}
