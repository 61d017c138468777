// Stand-in for EasyPermissions' @AfterPermissionGranted: marks the method to run again once every permission
// of the request code is granted; also called permissionutils.AfterPermissionGranted, permissions.AfterPermissionGranted,
// permissions.PermissionRequest and ei.a_2.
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
