// Stand-in for BlurView (com.eightbitlab:blurview, not served): how a BlurView would blur (renderer:
// plain stand-in).
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
