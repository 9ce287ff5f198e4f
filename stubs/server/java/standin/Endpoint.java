/*
 * Stand-in for the fleet operations backend (see StandInServer): one "<action>!<method>.do" handler.
 */
package standin;

/**
 * One backend endpoint. Returns the "data" of the answer; the server wraps it as
 * {"code":0,"message":...,"data":...}. Throw {@link Fail} for a business error.
 */
public interface Endpoint {
    Object handle(Req r) throws Fail;
}
