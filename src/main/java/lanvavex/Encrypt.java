/*
 * Loads the LanvaVex native library on first use and exposes its Encode routine.
 */
package lanvavex;

public class Encrypt {

    static {
        System.loadLibrary("LanvaVex");
    }


    public static native byte[] Encode(String key, String salt, int paramInt, byte[] paramArrayOfByte);


}
