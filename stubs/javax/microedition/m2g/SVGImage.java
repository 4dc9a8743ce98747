/*
 * Plain stand-in for the SVG renderer of JSR 226, which no registry serves: an image that draws
 * nothing.
 */
package javax.microedition.m2g;

public class SVGImage {

    public static SVGImage createEmptyImage(Object resourceHandler) {
        return new SVGImage();
    }
}
