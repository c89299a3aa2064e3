/**
 * What Strategy tells an elevator to do next.
 */
public enum Advice {
    OVER, MOVE, REVERSE, WAIT, OPEN
}
