package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.D_2;

/**
 * The no-argument constructor passes a null Context and null attributes to ConstraintLayout.
 */
public abstract class BaseConstraintLayout extends ConstraintLayout
        implements D_2 {
    public static boolean sEnabled = false;

    protected BaseConstraintLayout() {
        super(null, null);
    }

}
