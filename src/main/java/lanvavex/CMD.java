/*
 * Names the five lock commands that the service reports replies for.
 */
package lanvavex;

public enum CMD {
    UNLOCK_BIKE,
    LOCK_BIKE,
    MAINTENANCE_MODE,
    EXIT_MAINTENANCE_MODE,
    UNLOCK_BATTERY
}
