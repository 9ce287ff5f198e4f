/*
 * Stand-in for the fleet operations backend (see StandInServer): a business failure.
 */
package standin;

/**
 * Thrown by an endpoint; answered as {"code":code,"message":message} (plus "data" when given,
 * e.g. the items that failed). The app shows the message.
 */
public class Fail extends Exception {
    public final int code;
    public final Object data;

    /** A failure with code 1. */
    public Fail(String message) {
        this(1, message);
    }

    public Fail(int code, String message) {
        this(code, message, null);
    }

    /** A failure whose answer also carries data. */
    public Fail(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
