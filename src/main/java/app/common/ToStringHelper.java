/*
 * Builds a toString text of the form Name{a=1, b=2}: of starts it with the instance's simple class
 * name, each add appends one name=value pair in call order, and toString closes the brace.
 */
package app.common;

import java.util.StringJoiner;

/** Builds a "Name{name=value, ...}" toString. */
public final class ToStringHelper {
    private final StringJoiner fields;

    private ToStringHelper(Object instance) {
        fields = new StringJoiner(", ", instance.getClass().getSimpleName() + "{", "}");
    }

    public static ToStringHelper of(Object instance) {
        return new ToStringHelper(instance);
    }

    public ToStringHelper add(String name, Object value) {
        fields.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
