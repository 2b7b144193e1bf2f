// Stand-in for the mobile-ads banner size.
package a.e.b.a.a;

public final class e_2 {
    /** The standard 320x50 banner. */
    public static final e_2 e = new e_2(320, 50);

    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
