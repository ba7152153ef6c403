// Stand-in for the ads SDK's ad click listener, which AdLoaderService can be given.
package listeners;

public interface AdClickListener {
}
