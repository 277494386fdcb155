/*
 * Callback interface that reports a changed position and a changed scroll state.
 */
package unnamed;

public interface ItemSelectionListener {
    void onPositionChanged(int position);

    void onScrollStateChanged(int state);
}
