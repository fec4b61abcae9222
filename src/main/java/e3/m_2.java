package e3;

import java.util.Arrays;
import java.util.StringJoiner;

/** Object helpers: a hash of several values and a "Name{name=value, ...}" toString builder. */
public final class m_2 {

    private m_2() {
    }

    public static int b(Object... values) {
        return Arrays.hashCode(values);
    }

    public static ToStringHelper c(Object instance) {
        return new ToStringHelper(instance);
    }

    public static final class ToStringHelper {
        private final StringJoiner fields;

        ToStringHelper(Object instance) {
            fields = new StringJoiner(", ", instance.getClass().getSimpleName() + "{", "}");
        }

        public ToStringHelper a(String name, Object value) {
            fields.add(name + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            return fields.toString();
        }
    }
}
