// Stand-in for the EasyPermissions library (old 0.x API over the support library), which no
// registry serves at a fitting version. Only the members the app calls: permission checks through
// ContextCompat, requests from a support Fragment, result dispatch to PermissionCallbacks and to
// @AfterPermissionGranted methods, and the "go to settings" dialog for permanently denied ones.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the fragment's activity for the permissions; the result comes back to the fragment's
     * onRequestPermissionsResult. When the system advises a rationale, it is shown first.
     */
    public static void requestPermissions(final Fragment host, String rationale,
                                          final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= host.shouldShowRequestPermissionRationale(perm);
        }
        if (!showRationale) {
            host.requestPermissions(perms, requestCode);
            return;
        }
        // The rationale dialog here has only an OK button and cannot be cancelled, so the request
        // always goes ahead once it is shown; the library's version also offers a cancel button
        // that reports every requested permission to onPermissionsDenied without asking the
        // system.
        new AlertDialog.Builder(host.getActivity())
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        host.requestPermissions(perms, requestCode);
                    }
                })
                .show();
    }

    /**
     * Sorts the answer into granted and denied lists for each PermissionCallbacks receiver, and
     * runs the receiver's @AfterPermissionGranted(requestCode) methods when all were granted.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    public static boolean checkDeniedPermissionsNeverAskAgain(Activity host, String rationale,
                                                              int positiveButton, int negativeButton,
                                                              List<String> deniedPerms) {
        boolean neverAskAgain = false;
        for (String perm : deniedPerms) {
            neverAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        if (neverAskAgain) {
            showSettingsDialog(host, rationale, positiveButton, negativeButton);
        }
        return neverAskAgain;
    }

    public static boolean checkDeniedPermissionsNeverAskAgain(Fragment host, String rationale,
                                                              int positiveButton, int negativeButton,
                                                              List<String> deniedPerms) {
        boolean neverAskAgain = false;
        for (String perm : deniedPerms) {
            neverAskAgain |= !host.shouldShowRequestPermissionRationale(perm);
        }
        if (neverAskAgain) {
            showSettingsDialog(host.getActivity(), rationale, positiveButton, negativeButton);
        }
        return neverAskAgain;
    }

    /**
     * A permanently denied permission can only be granted in the app's system settings page.
     */
    private static void showSettingsDialog(final Activity activity, String rationale,
                                           int positiveButton, int negativeButton) {
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> cls = receiver.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                // A matching annotated method that takes parameters is skipped silently in this
                // stub, whereas the library throws a RuntimeException for it.
                if (annotation != null && annotation.value() == requestCode
                        && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (Exception e) {
                        throw new RuntimeException("cannot run " + method, e);
                    }
                }
            }
        }
    }
}
