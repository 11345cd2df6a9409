// Stand-in for the EasyPermissions library (old 0.x API over the support library), which no
// registry serves at a fitting version: marks a method that
// EasyPermissions.onRequestPermissionsResult runs once every permission of the given request code
// is granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {

    int value();
}
