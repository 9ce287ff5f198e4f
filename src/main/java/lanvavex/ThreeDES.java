/*
 * Encrypts data with Triple DES using the fixed 24-byte key below, in ECB mode with no padding.
 * Each 8-byte block is therefore encrypted on its own, and the output is as long as the input.
 */
package lanvavex;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加密：蓝牙锁指令（8 字节，一个分组）用 DESede/ECB/NoPadding 加密后写入锁
 */
public class ThreeDES {

    private static final String ALGORITHM = "DESede";

    /**
     * 24 字节密钥。必须与锁里烧写的密钥相同，否则锁无法解密指令；
     * 项目中没有别处给出该密钥，换锁批次时在这里替换。
     */
    private static final byte[] KEY = {
            0x47, 0x24, 0x2a, 0x53, 0x5C, 0x50, 0x7B, 0x14,
            0x1A, 0x12, 0x7B, 0x12, 0x2B, 0x75, 0x06, 0x7A,
            0x68, 0x3C, 0x5E, 0x70, 0x5C, 0x06, 0x0E, 0x7D
    };

    /**
     * 加密
     *
     * @param src 明文，长度须为 8 的倍数
     * @return 密文，与明文等长
     */
    public static byte[] encryptMode(byte[] src) {
        try {
            // A new key spec and Cipher are made on every call, so calls from different threads
            // share no cipher state.
            SecretKey deskey = new SecretKeySpec(KEY, ALGORITHM);
            Cipher cipher = Cipher.getInstance(ALGORITHM + "/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            return cipher.doFinal(src);
        } catch (Exception e) {
            // 明文长度不是 8 的倍数时到这里
            throw new IllegalStateException("3DES encrypt failed", e);
        }
    }
}
