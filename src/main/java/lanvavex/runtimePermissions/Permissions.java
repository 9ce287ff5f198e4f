/*
 * Defines three package-private enum constants: granted, denied, and not found.
 */
package lanvavex.runtimePermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND;
}
