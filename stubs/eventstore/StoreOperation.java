// Stand-in for the transport runtime's store operation: work done on the event store inside a critical section.
package eventstore;

public interface StoreOperation {
    Object run();
}
