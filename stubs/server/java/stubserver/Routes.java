// Stand-in for the app's backend (stub server): one area of routes registers its handlers here.
package stubserver;

/** One area of the stand-in backend: registers its routes into the router. */
public interface Routes {
    void register(Router r);
}
