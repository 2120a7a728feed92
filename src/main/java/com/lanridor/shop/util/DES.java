/*
 * Decrypts a Base64 string back into UTF-8 text with a single static call that takes the
 * ciphertext and the key string.
 */
package com.lanridor.shop.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding，密钥的前8个字节同时作为IV，密文为Base64
 */
public class DES {

    /**
     * DESKeySpec needs at least 8 key bytes and uses only the first 8, so a shorter key string
     * throws; a wrong key or damaged padding makes doFinal throw.
     */
    public static String decryptDES(String decryptString, String decryptKey) throws Exception {
        byte[] key = decryptKey.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key, 0, 8));
        return new String(cipher.doFinal(Base64.decode(decryptString, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
