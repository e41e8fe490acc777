package app.permissions;

/**
 * Receives the results of a permission request made for a call screen; returns true once it has
 * handled them.
 */
public interface PermissionCallback {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
