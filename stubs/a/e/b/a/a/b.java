// Stand-in for the mobile-ads listener: empty callbacks for closed, failed and loaded.
package a.e.b.a.a;

public class b {
    /** The ad closed. */
    public void a() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The ad loaded. */
    public void d() {
    }
}
