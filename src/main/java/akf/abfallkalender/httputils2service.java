package akf.abfallkalender;

/**
 * Service module that the other modules declare; none of them calls anything of it.
 */
public class httputils2service {
}
