package unnamed;

/**
 * The object that owned the shared-element transition TransitionEpicenterCallback was made for; the
 * callback does not use it.
 */
interface TransitionHost {
}
