/*
 * Abstract ConstraintLayout base declaring NestedScrollingParent3, whose methods are left to
 * subclasses; it adds one public static flag.
 */
package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

public abstract class BaseConstraintLayout extends ConstraintLayout
        implements NestedScrollingParent3 {
    public static boolean sEnabled = false;

    protected BaseConstraintLayout() {
        super(null, null);
    }

}
