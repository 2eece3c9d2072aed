package app.res.ids;

/**
 * Animator resource IDs. Abstract, so it is never instantiated directly.
 */
public abstract class AnimatorIds {
    public static final int buttonStateAnimator = R.animator.button_state_animator;
}
