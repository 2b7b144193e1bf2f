package app.ads;

/**
 * Lives while FullPaperFragment is created; a set-as result that arrives after it is cleared opens
 * nothing.
 */
public final class FullPaperState {
}
