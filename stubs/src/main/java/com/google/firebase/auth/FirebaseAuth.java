// Stand-in for Firebase Auth (not served on Maven Central; a sign-in service): accounts held in memory
// in this process, email/password and custom-token sign-in, ID tokens the backend stand-in can verify.
// Every call completes at once with a real com.google.android.gms.tasks Task.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    static final long TOKEN_LIFETIME_MS = 60L * 60L * 1000L;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final String TOKEN_CHARS = ALNUM + "-_";
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Account {
        final String uid;
        String email;
        byte[] salt;
        byte[] passwordHash;
        String idToken;
        long idTokenExpiry;

        Account(String uid) {
            this.uid = uid;
        }
    }

    private static final class IssuedToken {
        final String uid;
        final long expiry;

        IssuedToken(String uid, long expiry) {
            this.uid = uid;
            this.expiry = expiry;
        }
    }

    private final Object lock = new Object();
    private final Map<String, Account> accountsByUid = new HashMap<>();
    private final Map<String, String> uidsByEmail = new HashMap<>();
    private final Map<String, IssuedToken> idTokens = new HashMap<>();
    private final Map<String, IssuedToken> customTokens = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Works with no setup in this stub, while the library's getInstance throws
     * IllegalStateException when the default FirebaseApp has not been initialized.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        synchronized (lock) {
            return currentUser;
        }
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        synchronized (lock) {
            String norm = normalize(email);
            if (!EMAIL.matcher(norm).matches()) {
                return Tasks.forException(invalidEmail());
            }
            if (password.length() < 6) {
                return Tasks.forException(weakPassword());
            }
            if (uidsByEmail.containsKey(norm)) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            Account account = new Account(newUid());
            account.email = norm;
            setPassword(account, password);
            accountsByUid.put(account.uid, account);
            uidsByEmail.put(norm, account.uid);
            return signedIn(account);
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        synchronized (lock) {
            String norm = normalize(email);
            if (!EMAIL.matcher(norm).matches()) {
                return Tasks.forException(invalidEmail());
            }
            Account account = accountForEmail(norm);
            if (account == null) {
                return Tasks.forException(userNotFound());
            }
            if (!passwordMatches(account, password)) {
                return Tasks.forException(wrongPassword());
            }
            return signedIn(account);
        }
    }

    /** Signs in with a token from standInCreateCustomToken (valid for an hour); an unknown uid gets a new account. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        checkNotEmpty(token);
        synchronized (lock) {
            IssuedToken issued = customTokens.get(token);
            if (issued == null || issued.expiry < System.currentTimeMillis()) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN",
                        "The custom token format is incorrect. Please check the documentation."));
            }
            Account account = accountsByUid.get(issued.uid);
            if (account == null) {
                account = new Account(issued.uid);
                accountsByUid.put(account.uid, account);
            }
            return signedIn(account);
        }
    }

    /** Nothing is mailed; an unknown or malformed address fails as the service answers it. */
    public Task<Void> sendPasswordResetEmail(String email) {
        checkNotEmpty(email);
        synchronized (lock) {
            String norm = normalize(email);
            if (!EMAIL.matcher(norm).matches()) {
                return Tasks.forException(invalidEmail());
            }
            if (accountForEmail(norm) == null) {
                return Tasks.forException(userNotFound());
            }
            return Tasks.forResult(null);
        }
    }

    public void signOut() {
        synchronized (lock) {
            currentUser = null;
        }
    }

    // ------------------------------------------------------------------ stand-in only (backend stand-in, tests)

    /** The uid of the account with this email and password, or null. */
    public String standInCheckPassword(String email, String password) {
        if (email == null || password == null) {
            return null;
        }
        synchronized (lock) {
            Account account = accountForEmail(normalize(email));
            return account != null && passwordMatches(account, password) ? account.uid : null;
        }
    }

    /** The uid of the account with this email, or null. */
    public String standInUidForEmail(String email) {
        if (email == null) {
            return null;
        }
        synchronized (lock) {
            Account account = accountForEmail(normalize(email));
            return account == null ? null : account.uid;
        }
    }

    /** A token for signInWithCustomToken, valid for an hour. */
    public String standInCreateCustomToken(String uid) {
        checkNotEmpty(uid);
        synchronized (lock) {
            String token = "standin-custom." + randomString(TOKEN_CHARS, 40);
            customTokens.put(token, new IssuedToken(uid, System.currentTimeMillis() + TOKEN_LIFETIME_MS));
            return token;
        }
    }

    /** The uid an unexpired ID token from FirebaseUser.getIdToken was issued for, or null. */
    public String standInVerifyIdToken(String idToken) {
        if (idToken == null) {
            return null;
        }
        synchronized (lock) {
            IssuedToken issued = idTokens.get(idToken);
            if (issued == null || issued.expiry < System.currentTimeMillis() || !accountsByUid.containsKey(issued.uid)) {
                return null;
            }
            return issued.uid;
        }
    }

    /** Stand-in only (for tests): forgets every account and token and signs out. */
    public void standInReset() {
        synchronized (lock) {
            accountsByUid.clear();
            uidsByEmail.clear();
            idTokens.clear();
            customTokens.clear();
            currentUser = null;
        }
    }

    // ------------------------------------------------------------------ used by FirebaseUser

    Account account(String uid) {
        synchronized (lock) {
            return accountsByUid.get(uid);
        }
    }

    Task<GetTokenResult> idToken(String uid, boolean forceRefresh) {
        synchronized (lock) {
            Account account = accountsByUid.get(uid);
            if (account == null) {
                return Tasks.forException(userNotFound());
            }
            long now = System.currentTimeMillis();
            if (forceRefresh || account.idToken == null || account.idTokenExpiry - 5 * 60 * 1000L < now) {
                // ID tokens here are random opaque strings that only standInVerifyIdToken in this
                // process recognises, while the service issues signed JWTs that can be checked by
                // their signature.
                account.idToken = "standin-id." + randomString(TOKEN_CHARS, 48);
                account.idTokenExpiry = now + TOKEN_LIFETIME_MS;
                idTokens.put(account.idToken, new IssuedToken(uid, account.idTokenExpiry));
            }
            return Tasks.forResult(new GetTokenResult(account.idToken, account.idTokenExpiry));
        }
    }

    Task<Void> updatePassword(String uid, String password) {
        checkNotEmpty(password);
        synchronized (lock) {
            Account account = accountsByUid.get(uid);
            if (account == null) {
                return Tasks.forException(userNotFound());
            }
            if (password.length() < 6) {
                return Tasks.forException(weakPassword());
            }
            setPassword(account, password);
            return Tasks.forResult(null);
        }
    }

    Task<Void> reauthenticate(String uid, AuthCredential credential) {
        if (credential == null) {
            throw new NullPointerException("credential must not be null");
        }
        synchronized (lock) {
            Account account = accountsByUid.get(uid);
            if (account == null) {
                return Tasks.forException(userNotFound());
            }
            if (!(credential instanceof EmailAuthCredential)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                        "The supplied auth credential is malformed or has expired."));
            }
            EmailAuthCredential c = (EmailAuthCredential) credential;
            Account other = accountForEmail(normalize(c.email));
            if (other == null) {
                return Tasks.forException(userNotFound());
            }
            if (other != account) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH",
                        "The supplied credentials do not correspond to the previously signed in user."));
            }
            if (!passwordMatches(account, c.password)) {
                return Tasks.forException(wrongPassword());
            }
            return Tasks.forResult(null);
        }
    }

    // ------------------------------------------------------------------ helpers

    private Task<AuthResult> signedIn(Account account) {
        FirebaseUser user = new FirebaseUser(this, account.uid);
        // Only the field changes here, while the library also notifies registered
        // AuthStateListener and IdTokenListener callbacks, which this stub has no way to register.
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private Account accountForEmail(String normalizedEmail) {
        String uid = uidsByEmail.get(normalizedEmail);
        return uid == null ? null : accountsByUid.get(uid);
    }

    private static String normalize(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static void checkNotEmpty(String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private static void setPassword(Account account, String password) {
        account.salt = new byte[16];
        RANDOM.nextBytes(account.salt);
        account.passwordHash = hash(account.salt, password);
    }

    private static boolean passwordMatches(Account account, String password) {
        return account.passwordHash != null && password != null
                && MessageDigest.isEqual(account.passwordHash, hash(account.salt, password));
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt);
            return md.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String newUid() {
        String uid;
        do {
            uid = randomString(ALNUM, 28);
        } while (accountsByUid.containsKey(uid));
        return uid;
    }

    private static String randomString(String alphabet, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private static FirebaseAuthException invalidEmail() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }

    private static FirebaseAuthException weakPassword() {
        return new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                "The given password is invalid. [ Password should be at least 6 characters ]",
                "Password should be at least 6 characters");
    }

    private static FirebaseAuthException userNotFound() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    private static FirebaseAuthException wrongPassword() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                "The password is invalid or the user does not have a password.");
    }
}
