// Stand-in for the transport runtime's function interface: turns one value into another.
package functions;

public interface Transformer {
    Object apply(Object input);
}
