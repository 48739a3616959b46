/*
 * Rewrites a registrar's component list so that each named component's factory runs inside a
 * FirebaseTrace section labelled with that component's name. Components with no name pass through
 * as they are, and the output keeps the registrar's order.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

public class ComponentLoggingProcessor implements ComponentRegistrarProcessor {
    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        List result = new ArrayList();
        for (Component component : registrar.getComponents()) {
            final String name = component.getName();
            if (name != null) {
                // The lambda needs the unwrapped component. The variable component is reassigned
                // on the next line, so it is neither effectively final nor the original once it is
                // replaced.
                final Component original = component;
                component = component.withFactory(
                        container -> {
                            try {
                                FirebaseTrace.pushTrace(name);
                                return original.getFactory().create(container);
                            } finally {
                                // popTrace runs in finally, so the section closes even when the factory
                                // throws.
                                FirebaseTrace.popTrace();
                            }
                        });
            }
            result.add(component);
        }
        return result;
    }
}
