// Stand-in for the CarouselLayoutManager member PostRunnable's default kind calls (c1), private in Material.
package compat;

public class CarouselHost {
    public int refreshes;

    public void c1() {
        refreshes++;
    }
}
