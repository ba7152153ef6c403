// Stand-in for the event store library's string helper: concat joins its parts into one string.
package eventstore;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
