package app.components;

import com.google.firebase.components.ComponentRegistrar;

import d3.i_2;

import java.util.ArrayList;
import java.util.List;

public class ComponentLoggingProcessor implements i_2 {
    @Override
    public List a(ComponentRegistrar registrar) {
        List result = new ArrayList();
        for (d3.c_2 component : (List<d3.c_2>) registrar.getComponents()) {
            final String name = component.i();
            // Unnamed components pass through unchanged. Named ones get their factory wrapped in a
            // trace section carrying that name.
            if (name != null) {
                final d3.c_2 original = component;
                component = component.r(
                        container -> {
                            try {
                                ComponentTrace.begin(name);
                                return original.h().a(container);
                            } finally {
                                // end runs in finally, so the section closes even when the factory
                                // throws.
                                ComponentTrace.end();
                            }
                        });
            }
            // The output keeps the registrar's order and count.
            result.add(component);
        }
        return result;
    }
}
