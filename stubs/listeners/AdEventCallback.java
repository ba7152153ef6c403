// Stand-in for the ads SDK's ad event callback, which AdLoaderService can be given.
package listeners;

public interface AdEventCallback {
}
