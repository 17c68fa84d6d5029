package akf.abfallkalender;

/**
 * Code module that the other modules declare; none of them calls anything of it.
 */
public class akftables {
}
