// Stand-in for Firebase Storage (not served on Maven Central): a plain in-memory file store of this
// process, addressed by path, with the delete calls the app makes (by path and by download URL).
package com.google.firebase.storage;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private final Map<String, byte[]> files = new HashMap<>();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference(String location) {
        // Only null is rejected in this stub, so an empty or all-slash location gives a reference
        // to the root path, unlike Firebase Storage, which also throws IllegalArgumentException
        // for an empty location.
        if (location == null) {
            throw new IllegalArgumentException("location must not be null or empty");
        }
        return new StorageReference(this, normalize(location));
    }

    /**
     * Accepts gs://bucket/path and download URLs of the shape http(s)://host/v0/b/bucket/o/path?...
     * (path percent-encoded); anything else can't be mapped to a stored file.
     */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (fullUrl == null || fullUrl.isEmpty()) {
            throw new IllegalArgumentException("location must not be null or empty");
        }
        String path;
        if (fullUrl.startsWith("gs://")) {
            String rest = fullUrl.substring(5);
            int slash = rest.indexOf('/');
            if (slash <= 0) {
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
            path = rest.substring(slash + 1);
        } else if (fullUrl.startsWith("http://") || fullUrl.startsWith("https://")) {
            String noQuery = fullUrl;
            int q = noQuery.indexOf('?');
            if (q >= 0) {
                noQuery = noQuery.substring(0, q);
            }
            int b = noQuery.indexOf("/v0/b/");
            int o = b < 0 ? -1 : noQuery.indexOf("/o/", b + 6);
            if (b < 0 || o < 0) {
                throw new IllegalArgumentException("Firebase Storage URLs must point to an object in your Storage Bucket. Please obtain a URL using the Firebase Console or getDownloadUrl().");
            }
            path = percentDecode(noQuery.substring(o + 3));
        } else {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        return new StorageReference(this, normalize(path));
    }

    boolean delete(String path) {
        synchronized (files) {
            return files.remove(path) != null;
        }
    }

    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    private static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                int hi = Character.digit(s.charAt(i + 1), 16);
                int lo = Character.digit(s.charAt(i + 2), 16);
                if (hi >= 0 && lo >= 0) {
                    out.write(hi * 16 + lo);
                    i += 2;
                    continue;
                }
            }
            byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
            out.write(bytes, 0, bytes.length);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
