// Stand-in for the Xamarin.Android host's mono.android.IGCUserPeer: the interface every Java peer
// implements so the managed GC bridge can hold and drop references through it.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
