package com.talnolin.pet.view.countrypicker;

public class CryptoUtils {

    /**
     * Returns an empty string if the conversion fails.
     */
    public static String decrypt(String cipherText) {
        // Any exception is caught and logged, so callers get "" and cannot tell a failure apart
        // from an empty result.
        String decryptedText = "";
        try {
            decryptedText = com.github.a.a.c_2.a(cipherText, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedText;
    }
}
